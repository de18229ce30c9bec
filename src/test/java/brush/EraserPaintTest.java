/*
 * Paints a solid blue 40x40 bitmap, draws a 10-pixel-wide horizontal path across its middle with
 * EraserPaint, and expects the pixels under the path to become transparent while the pixels away
 * from it stay blue.
 */
package brush;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserPaintTest {

    @Test
    public void eraserClearsThePixelsUnderItsStroke() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        RecordingPath path = new RecordingPath();
        path.moveTo(0, 20);
        path.lineTo(40, 20);
        EraserPaint eraser = new EraserPaint();
        eraser.setStrokeWidth(10);
        eraser.drawPath(new Canvas(bitmap), path);
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(20, 20));
        // Row 2 is 18 rows from the line at y 20, far outside the 5-pixel half width of the
        // stroke, so the eraser must leave it blue.
        assertEquals(Color.BLUE, bitmap.getPixel(20, 2));
    }
}
