package app.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.galleto.thien.paint.R;

import util.MemoPaths;

/**
 * Canvas backgrounds by the index the background dialog uses: 0 white, 1 black, 2 and 4 the
 * generated memo grids, 3 the picked photo (customBackground), 5 the chosen color, 6 transparent.
 */
public final class BackgroundUtils {
    public static Bitmap customBackground;
    public static boolean customBackgroundLoaded;

    public static Drawable createBackgroundDrawable(Context context, int index, int color) {
        Bitmap bitmap = null;
        if (index == 2 || index == 4) {
            // A memo grid not generated yet falls back to white.
            bitmap = BitmapFactory.decodeFile(MemoPaths.getMemoDirPath(context) + (index == 2 ? "/background_memo1.png" : "/background_memo2.png"));
        } else if (index == 3) {
            bitmap = customBackground;
        }
        if (bitmap != null) return new BitmapDrawable(context.getResources(), bitmap);
        switch (index) {
            case 1: return new ColorDrawable(context.getColor(R.color.bg_black));
            case 5: return new ColorDrawable(color);
            case 6: return new ColorDrawable(Color.TRANSPARENT);
            default: return new ColorDrawable(context.getColor(R.color.bg_white));
        }
    }
}
