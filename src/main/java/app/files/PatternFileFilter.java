package app.files;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Keeps the image files of a folder (the saved patterns the brush dialog lists). kind is the
 * number the caller passes with it.
 */
public final class PatternFileFilter implements FileFilter {
    public final int kind;

    public PatternFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        return file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".webp"));
    }
}
