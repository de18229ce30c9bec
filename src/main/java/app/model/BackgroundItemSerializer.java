package app.model;

import builtins.ClassDescriptor;
import builtins.ClassSerializer;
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
 * Serializer for BackgroundItem, with two required string elements.
 */
public final class BackgroundItemSerializer implements ClassSerializer {
    public static final BackgroundItemSerializer instance;
    public static final ClassDescriptor descriptor;

    static {
        BackgroundItemSerializer backgroundItemSerializer = new BackgroundItemSerializer();
        instance = backgroundItemSerializer;
        // The addElement order gives name index 0 and url index 1.
        ClassDescriptor serialDescriptor = new ClassDescriptor("com.example.paint.models.BackgroundItem", backgroundItemSerializer, 2);
        serialDescriptor.addElement("name", false);
        serialDescriptor.addElement("url", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        NullCheckUtils.checkNotNull(decoder, "decoder");
        ClassDescriptor classDescriptor = descriptor;
        StructureDecoder reader = decoder.begin(classDescriptor);
        reader.readSequentially();
        String name = null;
        boolean reading = true;
        int seen = 0;
        String url = null;
        while (reading) {
            int index = reader.nextIndex(classDescriptor);
            // -1 ends the structure, 0 and 1 are read as strings, and any other index throws.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                name = reader.readString(classDescriptor, 0);
                seen |= 1;
            } else {
                if (index != 1) {
                    throw new UnknownIndexException(index);
                }
                url = reader.readString(classDescriptor, 1);
                // name sets bit 1 and url sets bit 2, so reading both gives seen = 3, the value
                // BackgroundItem requires.
                seen |= 2;
            }
        }
        reader.end(classDescriptor);
        return new BackgroundItem(seen, name, url);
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
        BackgroundItem value = (BackgroundItem) obj;
        NullCheckUtils.checkNotNull(encoder, "encoder");
        NullCheckUtils.checkNotNull(value, "value");
        ClassDescriptor classDescriptor = descriptor;
        StructureEncoder writer = encoder.begin(classDescriptor);
        com.bumptech.glide.c_2 elementWriter = (com.bumptech.glide.c_2) writer;
        elementWriter.D(classDescriptor, 0, value.name);
        elementWriter.D(classDescriptor, 1, value.url);
        writer.end(classDescriptor);
    }

    @Override
    public final TypeSerializer[] childSerializers() {
        StringTypeSerializer stringSerializer = StringTypeSerializer.instance;
        // There is one string serializer per element, in descriptor order.
        return new TypeSerializer[]{stringSerializer, stringSerializer};
    }
}
