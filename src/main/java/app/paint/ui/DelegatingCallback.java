/*
 * Delivers a finished bitmap load to either the crop activity or the background selector dialog.
 * For the crop screen, a null result shows a decode error and closes the activity. For the dialog,
 * the bitmap becomes the shared custom background, the brush listener is notified and the dialog
 * closes.
 */
package app.paint.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Toast;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.activity.CropActivity;

import app.background.BackgroundUtils;
import app.dialog.BackgroundSelectorDialog;
import app.dialog.OnBrushChangeListener;
import app.misc.ResultCallback;

/**
 * A bitmap result callback; kind selects the branch in onResult: 0 the crop screen's loaded image,
 * 1 the background dialog's picked photo.
 */
public final class DelegatingCallback implements ResultCallback {
    public final int kind;
    public final Object target;

    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Object obj) {
        boolean loaded = true;
        Object target = this.target;
        int kind = this.kind;
        switch(kind) {
            case 0 -> {
                CropActivity activity = (CropActivity) target;
                Bitmap bitmap = (Bitmap) obj;
                // The loading dialog is dismissed first, so it does not outlive either outcome,
                // including the error finish.
                activity.loadingDialog.dismiss();
                if (bitmap == null) {
                    Toast.makeText(activity, R.string.error_decode_image, Toast.LENGTH_LONG).show();
                    activity.finish();
                } else {
                    activity.cropView.setBitmap(bitmap);
                }
            }
            default -> {
                BackgroundSelectorDialog dialog = (BackgroundSelectorDialog) target;
                Bitmap bitmap = (Bitmap) obj;
                // getClass() throws NullPointerException on a null dialog before the shared
                // background state is touched.
                dialog.getClass();
                // customBackgroundLoaded mirrors whether a bitmap was handed over.
                BackgroundUtils.customBackground = bitmap;
                if (bitmap == null) {
                    loaded = false;
                }
                BackgroundUtils.customBackgroundLoaded = loaded;

                // The listener is optional; when it is absent, only BackgroundUtils changes and
                // the dialog still closes.
                OnBrushChangeListener listen = dialog.callback;
                if (listen != null) {
                    listen.onPreviewSizeChanged(3, Color.BLACK);
                }

                dialog.dismiss();
            }
        }
    }
}
