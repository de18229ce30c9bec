/*
 * The directory is read one level deep. A missing or unreadable directory makes listFiles return
 * null, and nothing happens. The result of each delete call is ignored, so failures go unreported.
 */
package app.ads;

import java.io.File;
import java.util.List;

/**
 * Deletes the entries of the StoragePath directory accepted by SuffixFilter.
 */
public final class DeleteFilesTask {
    public final StoragePath storagePath;
    public final List<String> suffixes;

    public DeleteFilesTask(StoragePath storagePath, List<String> list) {
        this.storagePath = storagePath;
        this.suffixes = list;
    }

    public final void run() {
        File file = new File(storagePath.path);
        File[] listFiles = file.listFiles(new SuffixFilter(suffixes));
        if (listFiles != null) {
            for (File file2 : listFiles) {
                file2.delete();
            }
        }
    }
}
