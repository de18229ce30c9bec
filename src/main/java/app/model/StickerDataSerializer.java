/*
 * Converts StickerData to and from a seven-element structure through kotlinx.serialization: id,
 * title, description, created, url, version and priority. A static initializer builds the
 * descriptor once, and its element order fixes the indices that deserialize switches on and the
 * seen bits that StickerData's constructor checks. deserialize gathers the elements in whatever
 * order they arrive and then builds the object. serialize writes them back in index order, leaving
 * out cateName, so a round trip resets cateName to "".
 */
package app.model;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import runtime.NullCheckUtils;
import kotlinx.serialization.encoding.AbstractEncoder;

public final class StickerDataSerializer implements GeneratedSerializer {
    /**
     * INSTANCE is declared before the static block, so it is already set when the descriptor is
     * built with it.
     */
    public static final StickerDataSerializer INSTANCE = new StickerDataSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.galleto.thien.paint.models.StickerData", INSTANCE, 7);
        // Call order assigns indices 0 to 6, and element n maps to seen bit 1 << n; for example,
        // priority at index 6 is bit 64.
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("title", false);
        serialDescriptor.addElement("description", false);
        serialDescriptor.addElement("created", false);
        serialDescriptor.addElement("url", false);
        serialDescriptor.addElement("version", false);
        serialDescriptor.addElement("priority", false);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        KSerializer stringSerializer = StringSerializer.INSTANCE;
        // Serializers listed in index order: int for id, string for the four text elements, float
        // for version and int for priority.
        return new KSerializer[]{intSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, FloatSerializer.INSTANCE, intSerializer};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        NullCheckUtils.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder structure = decoder.beginStructure(desc);
        structure.decodeSequentially();
        // The zero and null starting values reach StickerData only if an element never arrives,
        // and in that case its constructor rejects the incomplete mask.
        int seen = 0;
        float version = 0.0f;
        String title = null;
        String description = null;
        String created = null;
        String url = null;
        int id = 0;
        int priority = 0;
        boolean reading = true;
        while (reading) {
            int index = structure.decodeElementIndex(desc);
            // Index -1 ends the loop, a repeated index overwrites the earlier value, and any index
            // outside 0 to 6 throws UnknownFieldException.
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = structure.decodeIntElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    title = structure.decodeStringElement(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    description = structure.decodeStringElement(desc, 2);
                    seen |= 4;
                    break;
                case 3:
                    created = structure.decodeStringElement(desc, 3);
                    seen |= 8;
                    break;
                case 4:
                    url = structure.decodeStringElement(desc, 4);
                    seen |= 16;
                    break;
                case 5:
                    version = structure.decodeFloatElement(desc, 5);
                    seen |= 32;
                    break;
                case 6:
                    priority = structure.decodeIntElement(desc, 6);
                    // Example: a structure that supplies all seven elements ends with seen = 1 + 2
                    // + 4 + 8 + 16 + 32 + 64 = 127, the mask StickerData requires.
                    seen |= 64;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // Called only after index -1, closing the structure opened by beginStructure.
        structure.endStructure(desc);
        return new StickerData(seen, id, title, description, created, url, version, priority);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The cast throws ClassCastException if value is not a StickerData.
        StickerData data = (StickerData) value;
        NullCheckUtils.checkNotNullParameter(encoder, "encoder");
        NullCheckUtils.checkNotNullParameter(data, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder structure = encoder.beginStructure(desc);
        AbstractEncoder output = (AbstractEncoder) structure;
        // Elements 0 to 4 are written in index order; cateName has no descriptor element and is
        // not written.
        output.encodeIntElement(desc, 0, data.id);
        output.encodeStringElement(desc, 1, data.title);
        output.encodeStringElement(desc, 2, data.description);
        output.encodeStringElement(desc, 3, data.created);
        output.encodeStringElement(desc, 4, data.url);
        // Element 5, version, is written by encodeElement then encodeFloat, between url and
        // priority so elements go out in index order.
        output.encodeElement(desc, 5);
        output.encodeFloat(data.version);
        output.encodeIntElement(desc, 6, data.priority);
        structure.endStructure(desc);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // StickerData has no type parameters, so this list is empty.
        return new KSerializer[0];
    }
}
