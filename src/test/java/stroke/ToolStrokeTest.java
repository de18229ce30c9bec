/*
 * Runs single pens through PenStrokeTest's drag helpers on a fresh 200 by 100 layer, then checks
 * pixels or counts draw calls. Each test makes its own DrawState, so no test depends on another.
 */
package stroke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stroke.PenStrokeTest.canvas;
import static stroke.PenStrokeTest.drag;
import static stroke.PenStrokeTest.line;
import static stroke.PenStrokeTest.painted;
import static stroke.PenStrokeTest.pen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import brush.BasePaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The toolbar tools and the stroke rules, through the stroke path PaintView takes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolStrokeTest {

    @Test
    public void highlighterPaintsTranslucent() {
        DrawState state = canvas(pen(1, 8));
        line(state);
        // The unsigned shift keeps only the alpha byte, and (100, 50) is on the line's centre, so
        // a value from 1 to 99 means the paint there is partial.
        int alpha = state.layer.getBitmap().getPixel(100, 50) >>> 24;
        assertTrue("alpha " + alpha, alpha > 0 && alpha < 100);
    }

    @Test
    public void eraserClearsOnlyAlongItsStroke() {
        DrawState state = canvas(pen(2, 8));
        // Row 20 is 30 px from the line, far beyond the 8 px width, so that row must stay blue.
        state.layer.getBitmap().eraseColor(Color.BLUE);
        line(state);
        assertEquals(Color.TRANSPARENT, state.layer.getBitmap().getPixel(100, 50));
        assertEquals(Color.BLUE, state.layer.getBitmap().getPixel(100, 20));
    }

    @Test
    public void fillModeFillsTheInsideOfTheOutline() {
        BasePaint pen = pen(0, 4);
        // FILL also makes drag switch RecordingPath's recording on.
        pen.paint.setStyle(Paint.Style.FILL);
        DrawState state = canvas(pen);
        // The points trace the rectangle (40, 20) to (160, 80) back to its start, so (100, 50) is
        // inside it and (20, 50) is outside.
        drag(state, 40, 20, 160, 20, 160, 80, 40, 80, 40, 20);
        Bitmap layer = state.layer.getBitmap();
        assertEquals(Color.RED, layer.getPixel(100, 50));
        assertEquals(Color.TRANSPARENT, layer.getPixel(20, 50));
    }

    @Test
    public void aTapLeavesADot() {
        for (int id : new int[] {0, 24}) {
            DrawState state = canvas(pen(id, 8));
            // With a single point, drag makes no moves, so only finishStroke can leave paint here.
            drag(state, 100, 50);
            assertTrue("pen " + id, painted(state.layer.getBitmap(), 45, 56) > 0);
        }
    }

    @Test
    public void starsAreStampedApartNotAtEverySample() {
        DrawState state = canvas(pen(20, 8));
        int[] stamps = {0};
        // Set before the drag, which takes the layer's canvas through getCanvas when it makes the
        // stroke.
        state.layer.canvas = new Canvas(state.layer.getBitmap()) {
            @Override
            public void drawPath(Path path, Paint paint) {
                stamps[0]++;
                super.drawPath(path, paint);
            }
        };
        line(state);
        // 160 px at a spacing of twice the 16 px star size.
        assertTrue("stamps " + stamps[0], stamps[0] > 1 && stamps[0] <= 6);
    }

    @Test
    public void thePixelGridSpansTheStrokeWidth() {
        DrawState state = canvas(pen(22, 40));
        line(state);
        // Cells reach up to 40 px from the line, so some lie 24 to 38 px above it.
        assertTrue(painted(state.layer.getBitmap(), 12, 26) > 0);
    }
}
