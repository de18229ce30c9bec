/*
 * Sticker category read by CategorySerializer, made of id, name, priority and a list of
 * StickerData; a mask of bits 1, 2, 4 and 8 must show all four. The constructor also writes the
 * category name into the cateName field of each sticker in the list, changing those objects in
 * place. stickerList starts empty and is not one of the serialized elements, yet it takes part in
 * equals, hashCode and toString.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
import runtime.NullCheckUtils;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class Category
{

    public static final Companion Companion = new Companion();

    public final int id;
    public final String name;
    public final int priority;

    public final List items;

    /**
     * Only slot 3, items, needs a serializer object; slots 0 to 2 stay null because
     * CategorySerializer reads and writes them with direct int and string calls.
     */
    public static final KSerializer[] serializers = {null, null, null, new ArrayListSerializer(StickerDataSerializer.INSTANCE)};

    public final ArrayList stickerList;

    public Category(int seen, int id, String name, int priority, List items) {
        // All four fields are required.
        if (15 != (seen & 15)) {
            // E.g. seen 7, with items missing, gives 7 & 15 = 7, not 15, so construction fails.
            PluginExceptionsKt.throwMissingFieldException(seen, 15, CategorySerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.name = name;
        this.priority = priority;
        this.items = items;
        this.stickerList = new ArrayList();
        // Every sticker of the category takes the category's name.
        for (StickerData stickerData : (List<StickerData>) items) {
            String categoryName = this.name;
            NullCheckUtils.checkNotNull(categoryName, "<set-?>");
            stickerData.cateName = categoryName;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Category(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", priority=");
        sb.append(this.priority);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", stickerList=");
        sb.append(this.stickerList);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Category)) {
            return false;
        }
        Category category = (Category) obj;
        if (this.id != category.id) {
            return false;
        }
        if (!NullCheckUtils.areEqual(this.name, category.name)) {
            return false;
        }
        if (this.priority != category.priority) {
            return false;
        }
        if (!NullCheckUtils.areEqual(this.items, category.items)) {
            return false;
        }
        return NullCheckUtils.areEqual(this.stickerList, category.stickerList);
    }

    @Override
    public final int hashCode() {
        // Combines id, name, priority, items and stickerList in that order, the same fields that
        // equals compares.
        int hashCode = (Integer.hashCode(this.priority) + com.google.android.material.motion.b_2.d(this.name, Integer.hashCode(this.id) * 31, 31)) * 31;
        return this.stickerList.hashCode() + ((this.items.hashCode() + hashCode) * 31);
    }

    /** Gives this class's own serializer. */
    public static final class Companion {
        public kotlinx.serialization.KSerializer serializer() {
            return CategorySerializer.instance;
        }
    }
}
