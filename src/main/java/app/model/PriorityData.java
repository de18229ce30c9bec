/*
 * Name and priority pair with two constructors. The mask form, used by PriorityDataSerializer,
 * needs bit 1 for name and bit 2 for priority. The direct form only requires a non-null name.
 * Equality and hash cover both fields.
 */
package app.model;

import runtime.NullCheckUtils;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class PriorityData {

    public static final Companion Companion = new Companion();

    public final String name;

    public final int priority;

    public PriorityData(int seen, String name, int priority) {
        // Both fields are required.
        if (3 != (seen & 3)) {
            // E.g. seen 1, with priority absent, gives 1 & 3 = 1, so construction fails.
            PluginExceptionsKt.throwMissingFieldException(seen, 3, PriorityDataSerializer.descriptor);
            throw null;
        }
        this.name = name;
        this.priority = priority;
    }

    /**
     * Direct constructor that skips the mask check and takes both values as given.
     */
    public PriorityData(String name, int priority) {
        NullCheckUtils.checkNotNull(name, "name");
        this.name = name;
        this.priority = priority;
    }

    @Override
    public final String toString() {
        return "PriorityData(name=" + this.name + ", priority=" + this.priority + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PriorityData)) {
            return false;
        }
        PriorityData priorityData = (PriorityData) other;
        if (!NullCheckUtils.areEqual(this.name, priorityData.name)) {
            return false;
        }
        return this.priority == priorityData.priority;
    }

    @Override
    public final int hashCode() {
        // The hash is name's hash times 31 plus priority's.
        int hashCode = this.name.hashCode() * 31;
        return Integer.hashCode(this.priority) + hashCode;
    }

    /** Gives this class's own serializer. */
    public static final class Companion {
        public kotlinx.serialization.KSerializer serializer() {
            return PriorityDataSerializer.instance;
        }
    }
}
