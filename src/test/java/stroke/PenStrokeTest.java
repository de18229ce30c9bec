package stroke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.drawing.DrawingLayer;
import brush.BasePaint;
import brush.BrushPath;
import brush.PaintFactory;
import brush.PathRenderer;
import brush.RecordingPath;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A drag with each pen, through the stroke path PaintView takes (PaintView itself needs the
 * drawing screen): the drag leaves paint along its line and none far from it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PenStrokeTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "pen {0}")
    public static Collection<Object[]> pens() {
        // -1: the default pen with a blend mode, which HomeActivity makes a PathRenderer.
        return Arrays.asList(new Object[][] {{-1}, {0}, {3}, {10}, {14}, {16}, {17}, {18}, {19},
                {20}, {21}, {22}, {23}, {24}, {25}, {26}});
    }

    private final int penId;

    public PenStrokeTest(int penId) {
        this.penId = penId;
    }

    /** The pen as the brush dialog's choice makes it, 8 px wide. */
    static BasePaint pen(int id, float width) {
        if (id == -1) {
            BasePaint renderer = new PathRenderer();
            renderer.setStrokeWidth(width);
            return renderer;
        }
        String asset = id == 24 ? "brushs/brush_5.png" : id == 25 ? "pattern/pattern_1.png" : null;
        return PaintFactory.create(id, width, null, 40, 0, asset);
    }

    static DrawState canvas(BasePaint pen) {
        DrawState state = new DrawState();
        state.layer = new DrawingLayer();
        state.layer.bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        state.layer.canvas = new Canvas(state.layer.bitmap);
        state.pen = pen;
        return state;
    }

    /** One finger down at the first point, moved through the others and lifted, as PaintView does. */
    static void drag(DrawState state, float... xy) {
        state.stroke = StrokeMapper.create(state.pen, state.layer.getCanvas());
        ((BasePaint) state.pen).drawEnabled = !state.cutMode;
        state.lastX = xy[0];
        state.lastY = xy[1];
        state.moved = false;
        RecordingPath.recording = ((BasePaint) state.pen).paint.getStyle() == Paint.Style.FILL || state.cutMode;
        RecordingPath.NOW_PATH.reset();
        state.stroke.path.moveTo(xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            float x = xy[i], y = xy[i + 1];
            if (Math.abs(x - state.lastX) < 4 && Math.abs(y - state.lastY) < 4) continue;
            state.moved = true;
            state.onStrokeMoved();
            RecordingPath path = state.stroke.path;
            if (path instanceof BrushPath) path.lineTo(x, y);
            path.quadTo(state.lastX, state.lastY, (x + state.lastX) / 2, (y + state.lastY) / 2);
            state.lastX = x;
            state.lastY = y;
        }
        state.finishStroke();
    }

    /** A drag along y = 50 from x = 20 to 180 in steps of 5. */
    static void line(DrawState state) {
        float[] xy = new float[66];
        for (int i = 0; i < 33; i++) {
            xy[2 * i] = 20 + 5 * i;
            xy[2 * i + 1] = 50;
        }
        drag(state, xy);
    }

    /** How many pixels of the rows top..bottom-1 hold paint. */
    static int painted(Bitmap bitmap, int top, int bottom) {
        int width = bitmap.getWidth();
        int[] pixels = new int[width * (bottom - top)];
        bitmap.getPixels(pixels, 0, width, 0, top, width, bottom - top);
        int count = 0;
        for (int pixel : pixels) if (pixel >>> 24 != 0) count++;
        return count;
    }

    @Test
    public void aDragPaintsAlongItsLine() {
        DrawState state = canvas(pen(penId, 8));
        line(state);
        Bitmap layer = state.layer.getBitmap();
        assertTrue("paint along the line", painted(layer, 40, 60) > 40);
        assertEquals("paint far from the line", 0, painted(layer, 0, 5) + painted(layer, 95, 100));
        assertTrue(state.layer.hasContent);
    }
}
