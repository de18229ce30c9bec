/*
 * Accepts a name that contains any listed string anywhere, not only at its end. An empty list
 * accepts nothing, and an empty string entry accepts every name.
 */
package app.ads;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

public final class SuffixFilter implements FilenameFilter {
    public final List<String> suffixes;

    public SuffixFilter(List<String> list) {
        this.suffixes = list;
    }

    @Override
    public final boolean accept(File dir, String name) {
        for (String suffix : this.suffixes) {
            if (name.contains(suffix)) {
                return true;
            }
        }
        return false;
    }
}
