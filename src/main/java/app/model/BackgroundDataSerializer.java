/*
 * Converts BackgroundData to and from a one-element structure whose element 0, backgrounds, is
 * required. The static block creates the single instance and the descriptor that carries the
 * serial name and the element. serialize and deserialize both open and close a structure on that
 * descriptor and hand the list to BackgroundData.serializers[0]. Decoding records each element
 * seen in a bit mask and passes it to the BackgroundData constructor, which rejects a structure
 * that lacked the list.
 */
package app.model;

import java.util.List;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import runtime.NullCheckUtils;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class BackgroundDataSerializer implements GeneratedSerializer {
    public static final BackgroundDataSerializer instance;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        BackgroundDataSerializer backgroundDataSerializer = new BackgroundDataSerializer();
        instance = backgroundDataSerializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.example.paint.models.BackgroundData", backgroundDataSerializer, 1);
        // false declares the element not optional.
        serialDescriptor.addElement("backgrounds", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        NullCheckUtils.checkNotNull(decoder, "decoder");
        PluginGeneratedSerialDescriptor classDescriptor = descriptor;
        CompositeDecoder reader = decoder.beginStructure(classDescriptor);
        KSerializer[] serializers = BackgroundData.serializers;
        // The result of decodeSequentially is ignored, so the loop always asks for indices one at
        // a time, which works whatever order the input uses.
        reader.decodeSequentially();
        boolean reading = true;
        int seen = 0;
        List list = null;
        while (reading) {
            int index = reader.decodeElementIndex(classDescriptor);
            // -1 means the structure has ended; any index other than 0 is not part of this
            // descriptor and throws.
            if (index != -1) {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                // On a repeated key, the list from the earlier occurrence goes back in as the
                // previous value; on the first occurrence it is null.
                list = (List) reader.decodeSerializableElement(classDescriptor, 0, serializers[0], list);
                seen |= 1;
            } else {
                reading = false;
            }
        }
        reader.endStructure(classDescriptor);
        return new BackgroundData(seen, list);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The class has no type parameters, so the array is empty.
        return new KSerializer[0];
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        BackgroundData value = (BackgroundData) obj;
        NullCheckUtils.checkNotNull(encoder, "encoder");
        NullCheckUtils.checkNotNull(value, "value");
        PluginGeneratedSerialDescriptor classDescriptor = descriptor;
        CompositeEncoder writer = encoder.beginStructure(classDescriptor);
        KSerializer listSerializer = BackgroundData.serializers[0];
        List list = value.backgrounds;
        writer.encodeSerializableElement(classDescriptor, 0, listSerializer, list);
        writer.endStructure(classDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BackgroundData.serializers[0]};
    }
}
