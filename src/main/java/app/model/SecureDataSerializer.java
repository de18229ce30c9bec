package app.model;

import descriptors.TypeDescriptor;
import encoding.StructureDecoder;
import encoding.StructureEncoder;
import encoding.ValueDecoder;
import encoding.ValueEncoder;
import serialization.UnknownFieldIndexException;
import serialization.ValueSerializer;
import serializers.GeneratedSerialDescriptor;
import serializers.IconGravity;
import serializers.StringElementSerializer;
import util.NullCheckUtils;

/**
 * Reads and writes SecureData as a structure of two string elements: "key" at index 0 and "iv" at
 * index 1.
 */
public final class SecureDataSerializer implements IconGravity {
    public static final SecureDataSerializer INSTANCE = new SecureDataSerializer();
    public static final GeneratedSerialDescriptor descriptor;

    static {
        // The element names and indices must stay in step with childSerializers, the index
        // branches in deserialize, and the write order in serialize.
        GeneratedSerialDescriptor serialDescriptor = new GeneratedSerialDescriptor("com.galleto.thien.paint.models.SecureData", INSTANCE, 2);
        serialDescriptor.addElement("key", false);
        serialDescriptor.addElement("iv", false);
        descriptor = serialDescriptor;
    }

    @Override
    public ValueSerializer[] childSerializers() {
        ValueSerializer stringSerializer = StringElementSerializer.INSTANCE;
        return new ValueSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public Object deserialize(ValueDecoder decoder) {
        NullCheckUtils.checkNotNullParameter(decoder, "decoder");
        GeneratedSerialDescriptor desc = descriptor;
        StructureDecoder structure = decoder.beginStructure(desc);
        structure.decodeSequentially();
        boolean reading = true;
        String key = null;
        int seen = 0;
        String iv = null;
        // Elements may arrive in any order. Index -1 ends the loop, a repeated index overwrites
        // the earlier value, and any other index throws UnknownFieldIndexException.
        while (reading) {
            int index = structure.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                key = structure.decodeStringElement(desc, 0);
                seen |= 1;
            } else if (index == 1) {
                iv = structure.decodeStringElement(desc, 1);
                seen |= 2;
            } else {
                throw new UnknownFieldIndexException(index);
            }
        }
        structure.endStructure(desc);
        // Missing elements are not checked here. The SecureData constructor rejects any seen value
        // without both bits set.
        return new SecureData(seen, key, iv);
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        SecureData data = (SecureData) value;
        NullCheckUtils.checkNotNullParameter(encoder, "encoder");
        NullCheckUtils.checkNotNullParameter(data, "value");
        GeneratedSerialDescriptor desc = descriptor;
        StructureEncoder structure = encoder.beginStructure(desc);
        com.bumptech.glide.c_2 output = (com.bumptech.glide.c_2) structure;
        output.D(desc, 0, data.key);
        output.D(desc, 1, data.iv);
        structure.endStructure(desc);
    }

    @Override
    public void typeParametersSerializers() {
    }
}
