/*
 * Name and url of one background, built by BackgroundItemSerializer from a mask where bit 1 marks
 * name and bit 2 marks url, both required. Equality compares both strings, and the hash is name's
 * hash times 31 plus url's.
 */
package app.model;

import runtime.NullCheckUtils;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class BackgroundItem {

    public static final Companion Companion = new Companion();

    public final String name;
    public final String url;

    public BackgroundItem(int seen, String name, String url) {
        // Both fields are required.
        if (3 != (seen & 3)) {
            // E.g. seen 1, with only name present, gives 1 & 3 = 1, not 3, so the missing-field
            // exception is raised.
            PluginExceptionsKt.throwMissingFieldException(seen, 3, BackgroundItemSerializer.descriptor);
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
        // Uses the same two fields as equals, so equal items hash alike.
        int hashCode = this.name.hashCode() * 31;
        return this.url.hashCode() + hashCode;
    }

    /** Gives this class's own serializer. */
    public static final class Companion {
        public kotlinx.serialization.KSerializer serializer() {
            return BackgroundItemSerializer.instance;
        }
    }
}
