/*
 * Converts BackgroundItem to and from a structure of two required string elements, name at index 0
 * and url at index 1. The static block builds the single instance and its descriptor. deserialize
 * loops over element indices, sets bit 1 for name and bit 2 for url, and hands the mask to the
 * BackgroundItem constructor, which needs both. serialize always writes both strings in index
 * order.
 */
package app.model;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import runtime.NullCheckUtils;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class BackgroundItemSerializer implements GeneratedSerializer {
    public static final BackgroundItemSerializer instance;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        BackgroundItemSerializer backgroundItemSerializer = new BackgroundItemSerializer();
        instance = backgroundItemSerializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.example.paint.models.BackgroundItem", backgroundItemSerializer, 2);
        // false marks each element required, and the order of the addElement calls gives name
        // index 0 and url index 1.
        serialDescriptor.addElement("name", false);
        serialDescriptor.addElement("url", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        NullCheckUtils.checkNotNull(decoder, "decoder");
        PluginGeneratedSerialDescriptor classDescriptor = descriptor;
        CompositeDecoder reader = decoder.beginStructure(classDescriptor);
        // The result of decodeSequentially is ignored; the loop below reads indices in any order.
        reader.decodeSequentially();
        String name = null;
        boolean reading = true;
        int seen = 0;
        String url = null;
        while (reading) {
            int index = reader.decodeElementIndex(classDescriptor);
            // -1 ends the loop; a repeated index overwrites the earlier string.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                name = reader.decodeStringElement(classDescriptor, 0);
                seen |= 1;
            } else {
                // Any index beyond 1 is not in the descriptor.
                if (index != 1) {
                    throw new UnknownFieldException(index);
                }
                url = reader.decodeStringElement(classDescriptor, 1);
                seen |= 2;
            }
        }
        reader.endStructure(classDescriptor);
        // E.g. input with only url leaves name null and seen 2; 2 & 3 is not 3, so the constructor
        // rejects it.
        return new BackgroundItem(seen, name, url);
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
        BackgroundItem value = (BackgroundItem) obj;
        NullCheckUtils.checkNotNull(encoder, "encoder");
        NullCheckUtils.checkNotNull(value, "value");
        PluginGeneratedSerialDescriptor classDescriptor = descriptor;
        CompositeEncoder writer = encoder.beginStructure(classDescriptor);
        writer.encodeStringElement(classDescriptor, 0, value.name);
        writer.encodeStringElement(classDescriptor, 1, value.url);
        writer.endStructure(classDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Order follows element index: name, then url.
        return new KSerializer[]{stringSerializer, stringSerializer};
    }
}
