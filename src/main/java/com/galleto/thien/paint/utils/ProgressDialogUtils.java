package com.galleto.thien.paint.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;

import com.galleto.thien.paint.R;

/**
 * Show loading
 */
public final class ProgressDialogUtils {
    /**
     * show closes the dialog this reference held before replacing it.
     */
    private static ProgressDialog sDialog;

    private static Dialog sPdLoading;

    public static void dismiss() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }

    /**
     * The reference is cleared only when the dialog was showing; a hidden one is kept for show2 to
     * reuse.
     */
    public static void dismiss2() {
        if (null != sPdLoading && sPdLoading.isShowing()) {
            sPdLoading.dismiss();
            sPdLoading = null;
        }
    }

    public static void show(@NonNull Context context, String title, String message) {
        dismiss();
        sDialog = ProgressDialog.show(context, title, message);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.setCancelable(false);
    }

    /**
     * The Dialog is built on the Activity passed in; later calls with that Activity show that same
     * instance. Any exception while building or showing is swallowed, leaving no loading dialog on
     * screen, and drops the dialog so the next call builds a new one.
     */
    public static void show2(@NonNull Activity activity) {
        try {
            if (null == sPdLoading || sPdLoading.getOwnerActivity() != activity) {
                sPdLoading = new Dialog(activity);
                sPdLoading.setOwnerActivity(activity);

                sPdLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
                sPdLoading.setContentView(R.layout.base_loading);
                if (sPdLoading.getWindow() != null) {
                    sPdLoading.getWindow().setBackgroundDrawableResource(R.drawable.background_transparent);
                }
                sPdLoading.setCanceledOnTouchOutside(false);
                sPdLoading.getWindow().setGravity(Gravity.CENTER);
                sPdLoading.setCancelable(false);
            }
            sPdLoading.show();
        } catch (Exception e) {
            sPdLoading = null;
        }
    }

}
