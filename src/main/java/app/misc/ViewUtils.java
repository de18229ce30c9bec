/*
 * Static helpers for views and files: hiding the soft keyboard for a view and writing a bitmap to
 * a named file. The class also keeps one shared Random instance.
 */
package app.misc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public abstract class ViewUtils
{
    public static final Random RAND = new Random();

    public static void hideKeyboard(Context context, View view) {
        // For a context that is not an Activity the method does nothing, and focus is not cleared
        // either.
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            view.clearFocus();
            InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

    }

    /**
     * Compression quality is fixed at 100, which PNG
     * ignores. Returns false on any exception.
     */
    public static boolean saveBitmap(Bitmap bitmap, File dir, String fileName, Bitmap.CompressFormat format) {
        // An existing file is deleted before writing. Its result is not checked, and opening the
        // stream truncates the file in any case.
        File file = new File(dir, fileName);
        if (file.exists()) {
            file.delete();
        }

        // try-with-resources closes the stream on both the success and the exception paths. On
        // success the close happens after the true return value has been chosen.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
