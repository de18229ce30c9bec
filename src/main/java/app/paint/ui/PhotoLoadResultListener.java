/*
 * Receives the ImageLoadTask's outcome and routes it. A bitmap goes straight to the helper's
 * callback, and a null from a failed load goes to the callback as null. A null with needsScaling
 * set launches the crop activity with the task's file path, rotation-adjusted size and the
 * helper's output size.
 */
package app.paint.ui;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.galleto.thien.paint.PaintApplication;
import com.galleto.thien.paint.activity.CropActivity;
import com.galleto.thien.paint.activity.XLargeCropActivity;

import app.misc.ResultCallback;

public final class PhotoLoadResultListener implements ResultCallback {
    public final ImageResultHandler photoHelper;
    public final ImageLoadTask request;

    public PhotoLoadResultListener(ImageResultHandler photoHelper, ImageLoadTask request) {
        this.photoHelper = photoHelper;
        this.request = request;
    }

    @Override
    public void onResult(Object obj) {
        Bitmap result = (Bitmap) obj;
        ImageResultHandler helper = photoHelper;
        if (result != null) {
            helper.callback.onResult(result);
        } else {
            ImageLoadTask task = request;
            if (task.needsScaling) {
                String path = task.filePath;
                int width = task.imageWidth;
                int height = task.imageHeight;
                // getClass() throws NullPointerException for a null helper before any intent is
                // built.
                helper.getClass();
                t2.g_2.m(path, "imagePath");
                FragmentActivity activity = helper.fragment.getActivity();
                // With no activity, as when the fragment is detached, nothing is launched and the
                // callback is not called either.
                if (activity != null) {
                    Class<?> cropType = PaintApplication.isTabletLarge() ? XLargeCropActivity.class : CropActivity.class;
                    Intent intent = new Intent(activity, cropType);
                    intent.putExtra("extra_bitmap_path", path);
                    intent.putExtra("extra_bitmap_width", width);
                    intent.putExtra("extra_bitmap_height", height);
                    intent.putExtra("width_target", helper.outputWidth);
                    intent.putExtra("height_target", helper.outputHeight);
                    // The request code is stored before launching because PhotoResultListener
                    // reads helper.requestCode only when the result arrives.
                    helper.requestCode = 10002;
                    helper.galleryLauncher.launch(intent);
                }
            } else {
                helper.callback.onResult(null);
            }
        }
    }
}
