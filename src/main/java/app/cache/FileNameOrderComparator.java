/*
 * Comparator for Files that puts directories before plain files and otherwise compares names.
 */
package app.cache;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

public final class FileNameOrderComparator implements Comparator, Serializable {
    // Directories first, then by name
    @Override
    public final int compare(Object object, Object object2) {
        File file = (File) object;
        File file2 = (File) object2;
        try {
            if (!file.isDirectory() || file2.isDirectory()) {
                if (file.isDirectory() || !file2.isDirectory()) {
                    int result = 0;
                    try {
                        String name = file.getName();
                        String name2 = file2.getName();
                        // String.compareTo is case-sensitive and compares char values, so Zoo
                        // sorts before apple.
                        result = name.compareTo(name2);
                    } catch (Exception unused) {
                    }
                    return result;
                } else {
                    return 1;
                }
            } else {
                return -1;
            }
        } catch (Exception unused2) {
            // Any exception from the directory checks makes the pair compare as equal.
            return 0;
        }
    }
}
