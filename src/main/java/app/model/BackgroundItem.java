package app.model;

import com.galleto.thien.paint.models.BackgroundItem$Companion;

import runtime.NullCheckUtils;
import support.SerialChecks;

public final class BackgroundItem {

    public static final BackgroundItem$Companion Companion = new BackgroundItem$Companion();

    public final String name;
    public final String url;

    /**
     * If only name was read, seen = 1 and 1 & 3 = 1, which is not 3, so the constructor throws.
     */
    public BackgroundItem(int seen, String name, String url) {
        // Both fields are required.
        if (3 != (seen & 3)) {
            SerialChecks.throwMissingFields(seen, 3, BackgroundItemSerializer.descriptor);
            throw null;
        }
        this.name = name;
        this.url = url;
    }

    @Override
    public final String toString() {
        return "BackgroundItem(name=" + this.name + ", url=" + this.url + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackgroundItem)) {
            return false;
        }
        BackgroundItem backgroundItem = (BackgroundItem) obj;
        if (!NullCheckUtils.areEqual(this.name, backgroundItem.name)) {
            return false;
        }
        return NullCheckUtils.areEqual(this.url, backgroundItem.url);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * name.hashCode() + url.hashCode(), and both fields must be non-null.
        int hashCode = this.name.hashCode() * 31;
        return this.url.hashCode() + hashCode;
    }
}
