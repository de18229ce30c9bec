/*
 * Holds one sticker entry: seven serialized fields set once by the seen-bit constructor, plus a
 * mutable cateName that the serializer neither reads nor writes. equals, hashCode and toString
 * cover all eight fields, cateName included. StickerDataSerializer.deserialize is the caller that
 * supplies the seen mask and values.
 */
package app.model;

import runtime.NullCheckUtils;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class StickerData {
    public static final Companion Companion = new Companion();
    public final String created;
    public final String description;
    public final int id;
    public final int priority;
    public final String title;
    public final String url;
    public final float version;
    /**
     * Not part of the serial descriptor, so a freshly decoded sticker always starts with "" here.
     * Because equals and hashCode include it, setting it changes how the sticker compares.
     */
    public String cateName = "";

    // All seven serialized fields are required: seen must have bits 0..6 set
    public StickerData(int seen, int id, String title, String description, String created, String url, float version, int priority) {
        // Example: input without version gives seen = 0x5f (95). Since 95 is not 127, construction
        // stops, and the missing-field exception reports the element.
        if ((127 != (seen & 0x7f))) {
            PluginExceptionsKt.throwMissingFieldException(seen, 127, StickerDataSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.title = title;
        this.description = description;
        this.created = created;
        this.url = url;
        this.version = version;
        this.priority = priority;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickerData)) {
            return false;
        }
        StickerData other = (StickerData) obj;
        // version is compared with Float.compare, so two NaN versions count as equal, while 0.0f
        // and -0.0f do not.
        return this.id == other.id && NullCheckUtils.areEqual(this.title, other.title) && NullCheckUtils.areEqual(this.description, other.description) && NullCheckUtils.areEqual(this.created, other.created) && NullCheckUtils.areEqual(this.url, other.url) && Float.compare(this.version, other.version) == 0 && this.priority == other.priority && NullCheckUtils.areEqual(this.cateName, other.cateName);
    }

    public final int hashCode() {
        int hash = com.google.android.material.motion.b_2.d(this.url, com.google.android.material.motion.b_2.d(this.created, com.google.android.material.motion.b_2.d(this.description, com.google.android.material.motion.b_2.d(this.title, Integer.hashCode(this.id) * 31, 31), 31), 31), 31);
        // version and priority are folded in with multiplier 31 after the string fields, and
        // cateName's hash is added last without another multiply.
        hash = (Float.hashCode(this.version) + hash) * 31;
        hash = (Integer.hashCode(this.priority) + hash) * 31;
        return this.cateName.hashCode() + hash;
    }

    public final String toString() {
        // Prints all eight fields, cateName included, even though cateName is not serialized.
        return "StickerData(id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", created=" + this.created + ", url=" + this.url + ", version=" + this.version + ", priority=" + this.priority + ", cateName=" + this.cateName + ")";
    }

    /** Gives this class's own serializer. */
    public static final class Companion {
        public kotlinx.serialization.KSerializer serializer() {
            return StickerDataSerializer.INSTANCE;
        }
    }
}
