package app.model;

import builtins.ClassDescriptor;
import builtins.ClassSerializer;
import builtins.IntTypeSerializer;
import builtins.StringTypeSerializer;
import descriptors.TypeDescriptor;
import encoding.StructureDecoder;
import encoding.StructureEncoder;
import encoding.ValueDecoder;
import encoding.ValueEncoder;
import runtime.NullCheckUtils;
import serial.TypeSerializer;
import serial.UnknownIndexException;

/**
 * Serializer for PriorityData, with two required elements: name at index 0 and priority at index
 * 1.
 */
public final class PriorityDataSerializer implements ClassSerializer {
    public static final PriorityDataSerializer instance;
    public static final ClassDescriptor descriptor;

    static {
        PriorityDataSerializer priorityDataSerializer = new PriorityDataSerializer();
        instance = priorityDataSerializer;
        ClassDescriptor serialDescriptor = new ClassDescriptor("com.example.paint.models.PriorityData", priorityDataSerializer, 2);
        serialDescriptor.addElement("name", false);
        serialDescriptor.addElement("priority", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        NullCheckUtils.checkNotNull(decoder, "decoder");
        ClassDescriptor classDescriptor = descriptor;
        StructureDecoder reader = decoder.begin(classDescriptor);
        reader.readSequentially();
        // A priority of 0 only fills the slot until the element is read; if it is never read,
        // PriorityData rejects the result.
        int priority = 0;
        int seen = 0;
        boolean reading = true;
        String name = null;
        while (reading) {
            int index = reader.nextIndex(classDescriptor);
            // -1 ends the structure, 0 is read as a string, 1 as an int, and any other index
            // throws.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                name = reader.readString(classDescriptor, 0);
                seen |= 1;
            } else {
                if (index != 1) {
                    throw new UnknownIndexException(index);
                }
                priority = reader.readInt(classDescriptor, 1);
                // Bits 1 and 2 together give seen = 3, the value the constructor requires.
                seen |= 2;
            }
        }
        reader.end(classDescriptor);
        return new PriorityData(seen, name, priority);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        PriorityData value = (PriorityData) obj;
        NullCheckUtils.checkNotNull(encoder, "encoder");
        NullCheckUtils.checkNotNull(value, "value");
        ClassDescriptor classDescriptor = descriptor;
        StructureEncoder writer = encoder.begin(classDescriptor);
        com.bumptech.glide.c_2 elementWriter = (com.bumptech.glide.c_2) writer;
        elementWriter.D(classDescriptor, 0, value.name);
        // The elements are written in descriptor order, matching the serializers that
        // childSerializers lists.
        elementWriter.B(1, value.priority, classDescriptor);
        writer.end(classDescriptor);
    }

    @Override
    public final TypeSerializer[] childSerializers() {
        return new TypeSerializer[]{StringTypeSerializer.instance, IntTypeSerializer.instance};
    }
}
