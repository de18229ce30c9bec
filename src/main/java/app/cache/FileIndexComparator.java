/*
 * Comparator that orders Files by a name-to-index map given at construction.
 */
package app.cache;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FileIndexComparator implements Comparator, Serializable {
    public final Map order;

    public FileIndexComparator(LinkedHashMap linkedHashMap) {
        this.order = linkedHashMap;
    }

    // Files with a known index come first, ordered by that index
    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        String name = file.getName();
        Map map = this.order;
        Integer num = (Integer) map.get(name);
        Integer num2 = (Integer) map.get(file2.getName());
        // Example: indexes 2 and 5 give -3; only the first file known gives -1, only the second
        // gives 1, and neither gives 0.
        return num != null && num2 != null ? num.intValue() - num2.intValue() : (num != null || num2 == null) ? num != null ? -1 : 0 : 1;
    }
}
