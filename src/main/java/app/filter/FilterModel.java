/*
 * Describes one filter entry with a display name, image id, filter type, starting slider value and
 * a selected flag. The selected flag is the only field that can change after construction. The
 * mask argument chooses between a default supplied by the caller and the fixed value 50, and the
 * shorter constructors fill in the mask.
 */
package app.filter;

import runtime.NullCheckUtils;

public final class FilterModel {
    public final int defaultValue;
    public final String filterName;
    public final int imageId;
    /**
     * This field can change and is part of equals and hashCode, so toggling it changes the
     * object's hash while it is used as a set element or map key.
     */
    public boolean selected;
    public final FilterType type;

    public FilterModel(String filterName, int imageId, FilterType filterType, int filterValDef, int mask) {
        NullCheckUtils.checkNotNullParameter(filterName, "filterName");
        // Bit 8 of the mask means the default value of 50 is used
        filterValDef = (mask & 8) != 0 ? 50 : filterValDef;
        this.filterName = filterName;
        this.imageId = imageId;
        this.type = filterType;
        this.defaultValue = filterValDef;
        this.selected = false;
    }

    public FilterModel(String filterName, int imageId, FilterType filterType, int filterValDef) {
        this(filterName, imageId, filterType, filterValDef, 0);
    }

    public FilterModel(String filterName, int imageId, FilterType filterType) {
        this(filterName, imageId, filterType, 0, 8);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterModel)) {
            return false;
        }
        FilterModel other = (FilterModel) obj;
        return NullCheckUtils.areEqual(this.filterName, other.filterName) && this.imageId == other.imageId && this.type == other.type && this.defaultValue == other.defaultValue && this.selected == other.selected;
    }

    public int hashCode() {
        // Combines name, image id, type, default value and selected with the usual 31 multiplier.
        // A null type counts as 0, and filterName is non-null because the constructor checks it.
        int result = (Integer.hashCode(this.imageId) + (this.filterName.hashCode() * 31)) * 31;
        FilterType filterType = this.type;
        return (this.selected ? 1 : 0) + ((Integer.hashCode(this.defaultValue) + ((result + (filterType == null ? 0 : filterType.hashCode())) * 31)) * 31);
    }

    public String toString() {
        String name = this.filterName;
        int id = this.imageId;
        FilterType filterType = this.type;
        int filterValDef = this.defaultValue;
        boolean isSelected = this.selected;
        return "FilterModelSample(filterName=" + name + ", imageId=" + id + ", type=" + filterType + ", filterValDef=" + filterValDef + ", selected=" + isSelected + ")";
    }
}
