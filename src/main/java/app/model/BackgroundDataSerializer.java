package app.model;

import java.util.List;

import builtins.ClassDescriptor;
import builtins.ClassSerializer;
import descriptors.TypeDescriptor;
import encoding.StructureDecoder;
import encoding.StructureEncoder;
import encoding.ValueDecoder;
import encoding.ValueEncoder;
import runtime.NullCheckUtils;
import serial.TypeSerializer;
import serial.UnknownIndexException;

/**
 * Serializer for BackgroundData, which has one required element, "backgrounds", at index 0.
 */
public final class BackgroundDataSerializer implements ClassSerializer {
    public static final BackgroundDataSerializer instance;
    public static final ClassDescriptor descriptor;

    static {
        BackgroundDataSerializer backgroundDataSerializer = new BackgroundDataSerializer();
        instance = backgroundDataSerializer;
        // The element count of 1 must equal the number of addElement calls, and their order fixes
        // the indices used below.
        ClassDescriptor serialDescriptor = new ClassDescriptor("com.example.paint.models.BackgroundData", backgroundDataSerializer, 1);
        serialDescriptor.addElement("backgrounds", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        NullCheckUtils.checkNotNull(decoder, "decoder");
        ClassDescriptor classDescriptor = descriptor;
        StructureDecoder reader = decoder.begin(classDescriptor);
        TypeSerializer[] serializers = BackgroundData.serializers;
        reader.readSequentially();
        boolean reading = true;
        int seen = 0;
        List list = null;
        while (reading) {
            // -1 ends the structure, and any index other than 0 is rejected.
            int index = reader.nextIndex(classDescriptor);
            if (index != -1) {
                if (index != 0) {
                    throw new UnknownIndexException(index);
                }
                list = (List) reader.readElement(classDescriptor, 0, serializers[0], list);
                // Bit 0 marks that backgrounds was read; an empty object leaves seen at 0, which
                // BackgroundData's constructor rejects.
                seen |= 1;
            } else {
                reading = false;
            }
        }
        reader.end(classDescriptor);
        return new BackgroundData(seen, list);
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
        BackgroundData value = (BackgroundData) obj;
        NullCheckUtils.checkNotNull(encoder, "encoder");
        NullCheckUtils.checkNotNull(value, "value");
        ClassDescriptor classDescriptor = descriptor;
        StructureEncoder writer = encoder.begin(classDescriptor);
        // This is the same list serializer that deserialize and childSerializers use, so both
        // directions agree.
        TypeSerializer listSerializer = BackgroundData.serializers[0];
        List list = value.backgrounds;
        com.bumptech.glide.c_2 elementWriter = (com.bumptech.glide.c_2) writer;
        elementWriter.C(classDescriptor, 0, listSerializer, list);
        writer.end(classDescriptor);
    }

    @Override
    public final TypeSerializer[] childSerializers() {
        return new TypeSerializer[]{BackgroundData.serializers[0]};
    }
}
