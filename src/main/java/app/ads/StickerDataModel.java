/*
 * Data model holding a list of categories in the form a kotlinx.serialization decoder builds. The
 * constructor takes a bitmask of the fields the decoder has seen. The static serializers array
 * supplies the list's element serializer, and Companion.serializer hands out
 * StickerDataModelSerializer.INSTANCE. Equality, hashing and the printed form depend only on
 * categories.
 */
package app.ads;

import app.model.CategorySerializer;

import kotlinx.serialization.internal.ArrayListSerializer;

import runtime.NullCheckUtils;

import kotlinx.serialization.KSerializer;


import java.util.List;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final /* data */ class StickerDataModel {
    public static final Companion Companion = new Companion();
    /**
     * Holds one entry, for the categories field: a list whose elements go through
     * CategorySerializer.
     */
    public static final KSerializer[] serializers = {new ArrayListSerializer(CategorySerializer.instance)};
    public final List categories;

    public StickerDataModel(int seenFields, List categories) {
        // Bit 0 marks the required categories field as present
        if (1 != (seenFields & 1)) {
            // For example, seenFields 1 or 3 passes, while 0 or 2 reaches the missing-field error
            // for categories.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, StickerDataModelSerializer.descriptor);
            throw null;
        }
        this.categories = categories;
    }

    /**
     * Equal lists hold equal elements in the same order, so a reordered list makes two models
     * unequal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StickerDataModel)) {
            return false;
        }
        if (!NullCheckUtils.areEqual(this.categories, ((StickerDataModel) other).categories)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.categories.hashCode();
    }

    public String toString() {
        return "StickerDataModel(categories=" + this.categories + ")";
    }

    /** Gives this class's own serializer. */
    public static final class Companion {
        public kotlinx.serialization.KSerializer serializer() {
            return StickerDataModelSerializer.INSTANCE;
        }
    }
}
