/*
 * Reads one directory level without recursing. A missing or unreadable directory gives an empty
 * list rather than an error.
 */
package app.ads;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.model.SortableItem;

/**
 * Collects the ".jpg" entries of a StoragePath directory as SortableItems in
 * their natural order.
 */
public final class ListImagesTask {
    public final StoragePath storagePath;

    public ListImagesTask(StoragePath storagePath) {
        this.storagePath = storagePath;
    }

    public final ArrayList<SortableItem> run() {
        File file = new File(storagePath.path);
        ArrayList<SortableItem> arrayList = new ArrayList<>();
        java.io.FilenameFilter filter = new java.io.FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Matches any name that contains .jpg, not only names ending in it; for example,
                // a.jpg.tmp is included.
                return name.contains(".jpg");
            }
        };
        String[] files = file.list(filter);
        if (files != null) {
            for (String s : files) {
                File file2 = new File(file, s);
                SortableItem sortableItem = new SortableItem();
                String name = file2.getName();
                // The sort key is the file name with every .jpg occurrence removed; for example,
                // 12.jpg gives 12.
                sortableItem.sortKey = name.replace(".jpg", "");
                String absolutePath = file.getAbsolutePath();
                sortableItem.description = absolutePath;
                arrayList.add(sortableItem);
            }
        }
        // Sorting is skipped for zero or one item, where the order is already fixed.
        if (arrayList.size() > 1) {
            Collections.sort(arrayList);
        }
        return arrayList;
    }
}
