/*
 * Holds a key and an iv string, both required in the serialized form, with value-based equals,
 * hashCode and toString and a Companion that hands out SecureDataSerializer.INSTANCE. Instances
 * are built only through the seen-bit constructor, which SecureDataSerializer.deserialize calls
 * after collecting both elements.
 */
package app.model;

import runtime.NullCheckUtils;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class SecureData {
    public static final Companion Companion = new Companion();
    public final String iv;
    public final String key;

    // Both fields are required: seen must have bits 0 and 1 set
    public SecureData(int seen, String key, String iv) {
        // Example: input carrying only key gives seen = 1, and 1 & 3 = 1 is not 3, so construction
        // stops with the missing-field exception naming iv.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, SecureDataSerializer.descriptor);
            // Ends the branch for Java's flow analysis, so the fields are assigned only when both
            // bits are set.
            throw null;
        }
        this.key = key;
        this.iv = iv;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecureData)) {
            return false;
        }
        SecureData other = (SecureData) obj;
        return NullCheckUtils.areEqual(key, other.key) && NullCheckUtils.areEqual(iv, other.iv);
    }

    public final int hashCode() {
        // Hash is 31 * key hash + iv hash, the same result as folding key first and then iv.
        return iv.hashCode() + (key.hashCode() * 31);
    }

    public final String toString() {
        return "SecureData(key=" + key + ", iv=" + iv + ")";
    }

    /** Gives this class's own serializer. */
    public static final class Companion {
        public kotlinx.serialization.KSerializer serializer() {
            return SecureDataSerializer.INSTANCE;
        }
    }
}
