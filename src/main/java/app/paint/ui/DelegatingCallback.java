package app.paint.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.galleto.thien.paint.R;
import com.galleto.thien.paint.activity.CropActivity;

import app.dialog.BackgroundSelectorDialog;
import app.dialog.OnBrushChangeListener;
import app.misc.ResultCallback;
import state.BitmapHolder;

/**
 * One class serving several callback interfaces. kind selects the branch in onResult and is handed
 * through to the target in perform and then.
 */
public final class DelegatingCallback implements ResultCallback, k0.b0_2, Continuation {
    public final int kind;
    public final Object target;

    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Object obj) {
        boolean newMonitor = true;
        Object target = this.target;
        int kind = this.kind;
        switch(kind) {
            case 0 -> {
                CropActivity activity = (CropActivity) target;
                Bitmap bitmap = (Bitmap) obj;
                // Dismissed first so the loading dialog closes on both failure and success.
                activity.loadingDialog.dismiss();
                // A failed decode shows an error and closes the crop screen.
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
                int backgroundColor = BackgroundSelectorDialog.ZERO;
                dialog.getClass();
                // hasResultBitmap mirrors whether a bitmap was handed over.
                BitmapHolder.resultBitmap = bitmap;
                if (bitmap == null) {
                    newMonitor = false;
                }
                BitmapHolder.hasResultBitmap = newMonitor;

                OnBrushChangeListener listen = dialog.callback;
                if (listen != null) {
                    // -16777216 equals 0xFF000000, opaque black as an ARGB int.
                    listen.onPreviewSizeChanged(3, -16777216);
                }

                dialog.dismiss();
            }
        }
    }

    @Override
    public boolean perform(View v, k0.t_2 callback) {
        return SideSheetBehavior.a((SideSheetBehavior) this.target, this.kind, v);
    }

    @Override
    public Object then(Task task) {
        return FirebaseAuthCredentialsProvider.a((FirebaseAuthCredentialsProvider) this.target, this.kind,
                task);
    }
}
