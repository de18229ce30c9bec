/*
 * Maps a background index to a Drawable and holds one process-wide photo bitmap for the photo
 * case. Preferences calls createBackground with its stored index and custom colour. The
 * solid-colour cases load a colour drawable and tint it, and the two memo cases return their
 * drawables untouched. Any other index, including PHOTO, falls back to the bitmap given earlier
 * through setBitmap, or to the first memo drawable when none is set.
 */
package com.galleto.thien.paint.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.galleto.thien.paint.R;

public class Background {
    public static final int WHITE = 0;
    public static final int BLACK = 1;
    public static final int MEMO = 2;
    public static final int PHOTO = 3;
    public static final int MEMO2 = 4;
    public static final int CUSTOM_COLOR = 5;

    private static Bitmap sBitmap;
    /**
     * True exactly when the last setBitmap call passed a non-null bitmap; nothing else here
     * changes it.
     */
    private static boolean sNewBackgroundUpdated;

    static Drawable createBackground(Context context, int index, @ColorInt int customColor) {
        Drawable background;
        final int color;
        switch (index) {
            case WHITE:
                background = ContextCompat.getDrawable(context, R.color.bg_white);
                color = ContextCompat.getColor(context, R.color.bg_white);
                break;

            case BLACK:
                background = ContextCompat.getDrawable(context, R.color.bg_black);
                color = ContextCompat.getColor(context, R.color.bg_black);
                break;

            case MEMO:
                return ContextCompat.getDrawable(context, R.drawable.background_memo1);

            case MEMO2:
                return ContextCompat.getDrawable(context, R.drawable.background_memo2);

            case CUSTOM_COLOR:
                background = ContextCompat.getDrawable(context, R.color.custom_color);
                color = customColor;
                break;

            default:
                if (sBitmap != null) {
                    return new BitmapDrawable(context.getResources(), sBitmap);
                } else {
                    return ContextCompat.getDrawable(context, R.drawable.background_memo1);
                }
        }
        // Tinting applies the chosen colour, so CUSTOM_COLOR shows customColor whatever colour the
        // custom_color resource holds; a null drawable is returned as is.
        if (background != null) {
            DrawableCompat.setTint(background, color);
        }
        return background;
    }

    public static Bitmap getBackgroundBitmap() {
        return sBitmap;
    }

    public static boolean isNewBackgroundUpdated() {
        return sNewBackgroundUpdated;
    }

    public static void setBitmap(Bitmap bitmap) {
        sBitmap = bitmap;
        sNewBackgroundUpdated = (bitmap != null);
    }
}
