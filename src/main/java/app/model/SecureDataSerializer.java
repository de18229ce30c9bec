/*
 * Converts SecureData to and from a two-element structure through kotlinx.serialization. A static
 * initializer builds the descriptor once, with key at index 0 and iv at index 1, both
 * non-optional. deserialize reads elements into locals plus a seen bitmask and leaves the presence
 * check to SecureData's constructor. serialize writes both strings in index order.
 */
package app.model;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import runtime.NullCheckUtils;

public final class SecureDataSerializer implements GeneratedSerializer {
    /**
     * Static fields initialize in textual order, so INSTANCE already exists when the descriptor
     * built below is given it.
     */
    public static final SecureDataSerializer INSTANCE = new SecureDataSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.galleto.thien.paint.models.SecureData", INSTANCE, 2);
        // Indices follow call order, so key is element 0 and iv element 1. These must match the
        // index cases in deserialize and the bits SecureData checks, and swapping the two calls
        // would swap the fields.
        serialDescriptor.addElement("key", false);
        serialDescriptor.addElement("iv", false);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // One child serializer per element in index order; both elements are strings.
        KSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        NullCheckUtils.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder structure = decoder.beginStructure(desc);
        structure.decodeSequentially();
        boolean reading = true;
        String key = null;
        // Bit 0 records key and bit 1 records iv. Anything left unset is caught by SecureData's
        // constructor, not here.
        int seen = 0;
        String iv = null;
        // Elements may arrive in any order. Index -1 ends the loop, a repeated index overwrites
        // the earlier value, and any other index throws UnknownFieldException.
        while (reading) {
            int index = structure.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                key = structure.decodeStringElement(desc, 0);
                // Example: a structure that supplies key and then iv ends with seen = 1 | 2 = 3,
                // which passes SecureData's check.
                seen |= 1;
            } else if (index == 1) {
                iv = structure.decodeStringElement(desc, 1);
                seen |= 2;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        // Called only after the loop has seen index -1, closing the structure that beginStructure
        // opened.
        structure.endStructure(desc);
        return new SecureData(seen, key, iv);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        SecureData data = (SecureData) value;
        NullCheckUtils.checkNotNullParameter(encoder, "encoder");
        NullCheckUtils.checkNotNullParameter(data, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder structure = encoder.beginStructure(desc);
        // Writes key as element 0 and then iv as element 1, matching the descriptor order.
        structure.encodeStringElement(desc, 0, data.key);
        structure.encodeStringElement(desc, 1, data.iv);
        structure.endStructure(desc);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // SecureData has no type parameters, so this list is empty.
        return new KSerializer[0];
    }
}
