/*
 * Launches app screens through static helpers. Each start*Screen method picks the XLarge activity
 * when PaintApplication.isTabletLarge() is true and the regular one otherwise. All of them pass
 * through startActivity, which adds optional extras to the intent and can finish the caller.
 */
package com.galleto.thien.paint.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.galleto.thien.paint.PaintApplication;

public final class ActivityHelper {

    /**
     * The finish request is honored only when context is an Activity; any other context starts the
     * target but closes nothing.
     */
    public static void startActivity(@NonNull Context context, @NonNull Class<?> targetActivity, Bundle data, boolean finishCurrentActivity) {
        // intent to start a new activity
        Intent intent = new Intent(context, targetActivity);
        // A null bundle launches the target without extras.
        if (data != null) {
            intent.putExtras(data);
        }
        context.startActivity(intent);
        // destroy current activity if needed
        if (finishCurrentActivity && context instanceof Activity) {
            ((Activity)context).finish();
        }
    }

    /**
     * The three helpers below follow the same pattern: only the activity pair differs, and data
     * and the finish flag pass through unchanged.
     */
    public static void startCropImageScreen(@NonNull Context context, Bundle data, boolean finishCurrentActivity) {
        startActivity(context, PaintApplication.isTabletLarge() ? XLargeCropActivity.class : CropActivity.class, data, finishCurrentActivity);
    }

    public static void startGalleryScreen(@NonNull Context context, Bundle data, boolean finishCurrentActivity) {
        startActivity(context, PaintApplication.isTabletLarge() ? XLargeGalleryActivity.class : GalleryActivity.class, data, finishCurrentActivity);
    }

    public static void startHomeScreen(@NonNull Context context, Bundle data, boolean finishCurrentActivity) {
        startActivity(context, PaintApplication.isTabletLarge() ? XLargeHomeActivity.class : HomeActivity.class, data, finishCurrentActivity);
    }

    public static void startMenuScreen(@NonNull Context context, Bundle data, boolean finishCurrentActivity) {
        startActivity(context, PaintApplication.isTabletLarge() ? XLargeMenuActivity.class : MenuActivity.class, data, finishCurrentActivity);
    }

}
