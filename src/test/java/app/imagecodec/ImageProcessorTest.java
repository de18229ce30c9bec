/*
 * Checks that ImageProcessor.resizeBitmap shrinks an oversized bitmap to fit the target box and
 * leaves the unused area white.
 */
package app.imagecodec;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageProcessorTest {

    @Test
    public void aTooLargeImageShrinksToFitTheTarget() {
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The scale is the smaller of 400/800 = 0.5 and 400/600 ≈ 0.67, so both sides fit.
        Bitmap result = ImageProcessor.resizeBitmap(photo, 400, 400);
        // The full 400-pixel target width is asserted; the height is not checked.
        assertEquals(400, result.getWidth());
        // 800x600 at 0.5 fills 400x300; the rest stays white.
        assertEquals(Color.BLUE, result.getPixel(200, 150));
        // Row 350 is white whether the 300 scaled rows start at the top or are centred in rows 50
        // to 349.
        assertEquals(Color.WHITE, result.getPixel(200, 350));
    }
}
