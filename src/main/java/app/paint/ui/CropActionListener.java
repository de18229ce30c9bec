/*
 * Handles the two buttons of the crop screen. Action 0 bakes the CropView's rotation into its
 * bitmap, copies the visible window into a bitmap no larger than the crop size, passes that to
 * ImageProcessor.resizeBitmap, publishes the result through BackgroundUtils and finishes the
 * activity. Any other action turns the view a further 90 degrees.
 */
package app.paint.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.galleto.thien.paint.activity.CropActivity;
import com.galleto.thien.paint.custom.view.CropView;

import app.imagecodec.ImageProcessor;
import app.background.BackgroundUtils;

public final class CropActionListener implements View.OnClickListener {
    public final int action;
    public final CropActivity activity;

    public CropActionListener(CropActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (action) {
            case 0 -> {
                CropView mainView = activity.cropView;
                Bitmap mainBitmap = mainView.bitmap;
                Bitmap finalBitmap = null;
                if (mainView.rotation != 0) {
                    if (mainBitmap != null && !mainBitmap.isRecycled()) {
                        Matrix rotateMatrix = new Matrix();
                        rotateMatrix.postRotate(mainView.rotation);
                        Bitmap rotated = Bitmap.createBitmap(mainBitmap, 0, 0, mainBitmap.getWidth(),
                                mainBitmap.getHeight(), rotateMatrix, true);
                        // createBitmap may hand back the same object when nothing changes, so the
                        // original is recycled only when a new bitmap was made; recycling a shared
                        // instance would also destroy the result.
                        if (rotated != mainBitmap) {
                            mainBitmap.recycle();
                        }
                        mainBitmap = rotated;
                    } else {
                        mainBitmap = null;
                    }
                }

                // A null bitmap (missing or recycled source) or a zero crop size skips cropping
                // and leaves finalBitmap null.
                if (mainBitmap != null && mainView.cropWidth > 0 && mainView.cropHeight > 0) {
                    int cropWidth = mainBitmap.getWidth();
                    int cropHeight = mainBitmap.getHeight();

                    int width = cropWidth;
                    int height = cropHeight;
                    // Each side is the smaller of the bitmap size and the crop size. For example,
                    // a 500x300 bitmap with a 400x400 crop yields a 400x300 canvas.
                    if (width > mainView.cropWidth) {
                        width = mainView.cropWidth;
                    }
                    if (height > mainView.cropHeight) {
                        height = mainView.cropHeight;
                    }

                    Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(cropped);
                    // Refreshes the view's shared matrixValues array from the current matrix; the
                    // translation values read below depend on this refresh.
                    mainView.matrix.getValues(mainView.matrixValues);

                    float left = 0.0F;
                    float top = 0.0F;
                    // An offset applies only on a side where the bitmap exceeds the crop. For
                    // example, cropMaxX 100 and translation X 40 give left 120, so drawing at -120
                    // puts bitmap column 120 at the canvas's left edge.
                    if (cropWidth > mainView.cropWidth) {
                        left = (mainView.cropMaxX - mainView.matrixValues[Matrix.MTRANS_X]) * 2.0F;
                    }
                    if (cropHeight > mainView.cropHeight) {
                        top = (mainView.cropMaxY - mainView.matrixValues[Matrix.MTRANS_Y]) * 2.0F;
                    }

                    canvas.drawBitmap(mainBitmap, -left, -top, null);
                    finalBitmap = ImageProcessor.resizeBitmap(cropped, mainView.cropWidth, mainView.cropHeight);
                }

                // The result travels through BackgroundUtils, not the intent. RESULT_OK is set even
                // when finalBitmap is null, and customBackgroundLoaded is false in that case.
                BackgroundUtils.customBackground = finalBitmap;
                BackgroundUtils.customBackgroundLoaded = finalBitmap != null;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            default -> {
                // Cycles through 0, 90, 180 and 270; from 270 the sum 360 wraps back to 0.
                int rotate = activity.cropView.getRotate() + 90;
                if (rotate >= 360) {
                    rotate = 0;
                }
                activity.cropView.setRotate(rotate);
            }
        }
    }
}
