/*
 * Holds the list of background entries read by BackgroundDataSerializer. The constructor takes the
 * serializer's bit mask of elements seen and refuses a mask without bit 1. The static serializers
 * array gives the read and write paths the same list serializer, which handles each entry through
 * BackgroundItemSerializer. Equality and hash depend only on the list.
 */
package app.model;

import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
import runtime.NullCheckUtils;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class BackgroundData {

    public static final Companion Companion = new Companion();

    public final List backgrounds;

    /**
     * Slot 0 lines up with element index 0, backgrounds, in the descriptor.
     */
    public static final KSerializer[] serializers = {new ArrayListSerializer(BackgroundItemSerializer.instance)};

    public BackgroundData(int seen, List backgrounds) {
        // The backgrounds field is required.
        if (1 != (seen & 1)) {
            // E.g. seen 0, from input without backgrounds, gives 0 & 1 = 0 and fails here; throw
            // null only marks the branch as ending.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, BackgroundDataSerializer.descriptor);
            throw null;
        }
        this.backgrounds = backgrounds;
    }

    @Override
    public final String toString() {
        return "BackgroundData(backgrounds=" + this.backgrounds + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackgroundData)) {
            return false;
        }
        BackgroundData backgroundData = (BackgroundData) obj;
        return NullCheckUtils.areEqual(this.backgrounds, backgroundData.backgrounds);
    }

    @Override
    public final int hashCode() {
        return this.backgrounds.hashCode();
    }

    /** Gives this class's own serializer. */
    public static final class Companion {
        public kotlinx.serialization.KSerializer serializer() {
            return BackgroundDataSerializer.instance;
        }
    }
}
