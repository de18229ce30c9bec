/*
 * Sticker entry with path, pack, name and category strings and two mutable flags, select and
 * disable. Equality and hash use only path, pack and name. Entries that differ only in category or
 * flags therefore count as the same sticker in equality-based lookups.
 */
package app.model;

import runtime.NullCheckUtils;

public final class ItemSticker
{

    public final String path;

    public final String pack;

    public final String name;

    public final String category;

    public boolean select;

    public boolean disable;

    public ItemSticker(String path, String pack, String name, String category, int defaults) {
        // Each set bit of defaults replaces the matching argument with "".
        path = (defaults & 1) != 0 ? "" : path;
        pack = (defaults & 2) != 0 ? "" : pack;
        name = (defaults & 4) != 0 ? "" : name;
        category = (defaults & 8) != 0 ? "" : category;

        // This check runs after the substitution, so a null category passes when bit 8 is set;
        // path, pack and name are not checked.
        NullCheckUtils.checkNotNull(category, "category");
        this.path = path;
        this.pack = pack;
        this.name = name;
        this.category = category;
        // select and disable start false; the sticker dialog changes them as the selection grows.
        this.select = false;
        this.disable = false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ItemSticker(path=");
        sb.append(this.path);
        sb.append(", pack=");
        sb.append(this.pack);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", select=");
        sb.append(this.select);
        sb.append(", disable=");
        sb.append(this.disable);
        sb.append(")");
        return sb.toString();
    }

    // Two stickers are equal when path, pack and name match.
    @Override
    public final boolean equals(Object obj) {
        // There is no identity shortcut; null is not an instance, so it returns false.
        if (!(obj instanceof ItemSticker)) {
            return false;
        }
        ItemSticker itemSticker = (ItemSticker) obj;
        if (!NullCheckUtils.areEqual(itemSticker.path, this.path)) {
            return false;
        }
        if (!NullCheckUtils.areEqual(itemSticker.name, this.name)) {
            return false;
        }

        return NullCheckUtils.areEqual(itemSticker.pack, this.pack);
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal stickers hash alike.
        return (this.path.hashCode() * 31 + this.pack.hashCode()) * 31 + this.name.hashCode();
    }
}
