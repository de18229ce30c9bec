/*
 * Converts PriorityData to and from a two-element structure, a string name at index 0 and an int
 * priority at index 1, both required. The static block builds the single instance and the
 * descriptor. deserialize reads elements in whatever order they come, records bit 1 for name and
 * bit 2 for priority, and passes the mask to the PriorityData constructor, which checks it.
 * serialize always writes both elements in index order.
 */
package app.model;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import runtime.NullCheckUtils;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class PriorityDataSerializer implements GeneratedSerializer {
    public static final PriorityDataSerializer instance;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PriorityDataSerializer priorityDataSerializer = new PriorityDataSerializer();
        instance = priorityDataSerializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.example.paint.models.PriorityData", priorityDataSerializer, 2);
        // false marks each element required; the call order gives name index 0 and priority index
        // 1.
        serialDescriptor.addElement("name", false);
        serialDescriptor.addElement("priority", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        NullCheckUtils.checkNotNull(decoder, "decoder");
        PluginGeneratedSerialDescriptor classDescriptor = descriptor;
        CompositeDecoder reader = decoder.beginStructure(classDescriptor);
        // The result of decodeSequentially is ignored; the loop reads indices in any order.
        reader.decodeSequentially();
        // priority stays 0 and name stays null if absent; only the mask tells the constructor
        // which were read.
        int priority = 0;
        int seen = 0;
        boolean reading = true;
        String name = null;
        while (reading) {
            int index = reader.decodeElementIndex(classDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                name = reader.decodeStringElement(classDescriptor, 0);
                seen |= 1;
            } else {
                // Any index other than -1, 0 or 1 throws.
                if (index != 1) {
                    throw new UnknownFieldException(index);
                }
                priority = reader.decodeIntElement(classDescriptor, 1);
                seen |= 2;
            }
        }
        reader.endStructure(classDescriptor);
        // E.g. with only name present, seen is 1, which the constructor rejects since 1 & 3 is not
        // 3.
        return new PriorityData(seen, name, priority);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return new KSerializer[0];
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        PriorityData value = (PriorityData) obj;
        NullCheckUtils.checkNotNull(encoder, "encoder");
        NullCheckUtils.checkNotNull(value, "value");
        PluginGeneratedSerialDescriptor classDescriptor = descriptor;
        CompositeEncoder writer = encoder.beginStructure(classDescriptor);
        writer.encodeStringElement(classDescriptor, 0, value.name);
        writer.encodeIntElement(classDescriptor, 1, value.priority);
        writer.endStructure(classDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Index order: string for name, int for priority.
        return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
    }
}
