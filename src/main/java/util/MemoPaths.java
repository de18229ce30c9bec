package util;

import android.content.Context;

import java.io.File;

/** Folder of the generated memo backgrounds (background_memo1.png, background_memo2.png). */
public final class MemoPaths {
    private MemoPaths() {
    }

    public static String getMemoDirPath(Context context) {
        File dir = new File(context.getFilesDir(), "memo");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
