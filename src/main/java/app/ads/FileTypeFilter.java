package app.ads;

import java.io.File;
import java.io.FileFilter;

public final class FileTypeFilter implements FileFilter {

    public final int mode;

    public FileTypeFilter(int mode) {
        this.mode = mode;
    }

    // Mode 0 accepts directories, any other mode accepts everything that is not a directory
    @Override
    public final boolean accept(File file) {
        int currentMode = mode;
        switch (currentMode) {
            case 0:
                return file.isDirectory();
            default:
                // A path that does not exist is also accepted here, because isDirectory returns
                // false for it.
                return !file.isDirectory();
        }
    }
}
