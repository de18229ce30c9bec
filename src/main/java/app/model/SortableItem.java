/*
 * Mutable holder of a sort key, description and selection flag, defaulting to "" and false,
 * comparable to other instances by key.
 */
package app.model;

import runtime.NullCheckUtils;

public final class SortableItem implements Comparable {

    public String sortKey = "";

    public String description = "";

    public boolean selected = false;

    // Orders items by descending sort key.
    @Override
    public final int compareTo(Object o) {
        SortableItem other = (SortableItem) o;
        NullCheckUtils.checkNotNull(other, "other");
        // For keys "b" and "a", "a".compareTo("b") is negative, so "b" sorts first.
        return other.sortKey.compareTo(this.sortKey);
    }
}
