/*
 * Decodes the crop screen's source image from its recorded path, downsampled by a power of two. It
 * then has ImageProcessor scale and rotate it toward the activity's target size, using the file's
 * EXIF rotation.
 */
package app.paint.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.galleto.thien.paint.activity.CropActivity;

import app.imagecodec.ImageProcessor;
import app.misc.BitmapProvider;

public final class CropBitmapLoader implements BitmapProvider {

    public final CropActivity activity;

    public CropBitmapLoader(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap run() {
        CropActivity activity = this.activity;
        int rotate = ImageProcessor.getExifRotation(activity.imagePath);
        rotate %= 360;

        BitmapFactory.Options options = new BitmapFactory.Options();
        int halfWidth = activity.imageWidth / 2;
        int halfHeight = activity.imageHeight / 2;

        int sampleSize;
        // Doubles the sample size while both half-sides still exceed 1024 after division. For
        // example, 6000x4000 gives halves of 3000x2000: sample 1 passes, sample 2 gives 1500x1000
        // and stops, so the file decodes at half size.
        for (sampleSize = 1; halfWidth / sampleSize > 1024 && halfHeight / sampleSize > 1024; sampleSize *= 2) {
            ;
        }

        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Log.i("CropActivity", "width target = " + activity.widthTarget);
        Log.i("CropActivity", "height target = " + activity.heightTarget);
        Log.i("CropActivity", "rotate = " + rotate);
        Bitmap bitmap = BitmapFactory.decodeFile(activity.imagePath, options);
        // A file that cannot be decoded gives null, which the callback reports as an error.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A quarter-turn swaps the sides, so the scale is computed on the size as it will appear
        // after rotation.
        if (rotate == 90 || rotate == 270) {
            int tmp = height;
            height = width;
            width = tmp;
        }

        return ImageProcessor.scaleBitmap(bitmap, rotate,
                ImageProcessor.computeScale(width, height, activity.widthTarget, activity.heightTarget), width, height);
    }
}
