/*
 * Checks NativePaint's undo and redo through its companion calls on a 40x40 layer and a same-sized
 * snapshot bitmap. The stroke helper calls beginDraw on the native handle before it paints a line
 * onto the layer. The test copies every pixel after each of two strokes. It then undoes and
 * expects the first copy back, and redoes and expects the second. The handle is released at the
 * end.
 */
package app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativePaintTest {

    private static void stroke(NativePaint nativePaint, Bitmap layer, int color, float y) {
        // As PaintView: beginDraw at ACTION_DOWN, then the stroke lands on the layer.
        NativePaint.companion.beginDraw(nativePaint.nativeHandle);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(6);
        new Canvas(layer).drawLine(0, y, 40, y, paint);
    }

    @Test
    public void undoRestoresThePixelsBeforeTheLastStrokeAndRedoPutsItBack() {
        Bitmap layer = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Bitmap snapshot = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        NativePaint nativePaint = new NativePaint(layer, snapshot, null);
        stroke(nativePaint, layer, Color.RED, 10);
        // 40 * 40 = 1600 ints, one per pixel, filled row by row with a row stride of 40.
        int[] afterFirst = new int[40 * 40];
        layer.getPixels(afterFirst, 0, 40, 0, 0, 40, 40);
        stroke(nativePaint, layer, Color.BLUE, 12);
        int[] afterSecond = new int[40 * 40];
        layer.getPixels(afterSecond, 0, 40, 0, 0, 40, 40);
        assertTrue(NativePaint.companion.checkCanPerformUndo(nativePaint.nativeHandle));

        // As ToolbarClickListener: undo and redo on the layer and its snapshot.
        NativePaint.companion.performUndo(nativePaint.nativeHandle, layer, snapshot);
        int[] pixels = new int[40 * 40];
        layer.getPixels(pixels, 0, 40, 0, 0, 40, 40);
        // The blue line at y 12 with width 6 covers about rows 9 to 15, so it painted over (20,
        // 10). Finding red there again shows the second stroke was taken back.
        assertEquals(Color.RED, layer.getPixel(20, 10));
        // All 1600 pixels are compared through their string form, so a failure prints both arrays.
        assertEquals(Arrays.toString(afterFirst), Arrays.toString(pixels));
        assertTrue(NativePaint.companion.checkCanPerformRedo(nativePaint.nativeHandle));

        NativePaint.companion.performRedo(nativePaint.nativeHandle, layer, snapshot);
        layer.getPixels(pixels, 0, 40, 0, 0, 40, 40);
        assertEquals(Color.BLUE, layer.getPixel(20, 12));
        assertEquals(Arrays.toString(afterSecond), Arrays.toString(pixels));
        // After the single undo has been redone, there is nothing left to redo.
        assertFalse(NativePaint.companion.checkCanPerformRedo(nativePaint.nativeHandle));
        // The handle is released once the test no longer calls into the native side.
        NativePaint.companion.release(nativePaint.nativeHandle);
    }
}
