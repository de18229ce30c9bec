/*
 * Converts Category to and from a four-element structure: id, name, priority and items at indexes
 * 0 to 3, all required. The static block builds the single instance and the descriptor.
 * childSerializers lists the element serializers in index order and takes the list serializer from
 * Category.serializers. deserialize collects the values and a mask of bits 1, 2, 4 and 8, then
 * passes them to the Category constructor, which rejects any missing element and stamps the name
 * onto each sticker. serialize writes all four elements every time.
 */
package app.model;

import java.util.List;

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

public final class CategorySerializer implements GeneratedSerializer {

    public static final CategorySerializer instance;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        CategorySerializer categorySerializer = new CategorySerializer();
        instance = categorySerializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.example.paint.models.Category", categorySerializer, 4);
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("name", false);
        serialDescriptor.addElement("priority", false);
        serialDescriptor.addElement("items", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] categorySerializers = Category.serializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // Order must match the element indexes: int, string, int, then the list.
        return new KSerializer[]{intSerializer, stringSerializer, intSerializer, categorySerializers[3]};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        NullCheckUtils.checkNotNull(decoder, "decoder");
        PluginGeneratedSerialDescriptor classDescriptor = descriptor;
        CompositeDecoder reader = decoder.beginStructure(classDescriptor);
        KSerializer[] serializers = Category.serializers;
        // The result of decodeSequentially is ignored; the loop reads indices in any order.
        reader.decodeSequentially();
        List list = null;
        // Locals keep 0 or null for absent elements; the mask, not these values, tells the
        // constructor what was present.
        int priority = 0;
        boolean reading = true;
        String name = null;
        int seen = 0;
        int id = 0;
        while (reading) {
            int index = reader.decodeElementIndex(classDescriptor);
            // Element 0 sets bit 1, element 1 bit 2, element 2 bit 4 and element 3 bit 8; -1 ends
            // the loop, and an index above 3 throws.
            if (index != -1) {
                if (index == 0) {
                    id = reader.decodeIntElement(classDescriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    name = reader.decodeStringElement(classDescriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    priority = reader.decodeIntElement(classDescriptor, 2);
                    seen |= 4;
                } else {
                    if (index != 3) {
                        throw new UnknownFieldException(index);
                    }
                    // A repeated items key passes the earlier list in as the previous value.
                    list = (List) reader.decodeSerializableElement(classDescriptor, 3, serializers[3], list);
                    seen |= 8;
                }
            } else {
                reading = false;
            }
        }
        reader.endStructure(classDescriptor);
        // E.g. input lacking priority gives seen 1 | 2 | 8 = 11, and 11 & 15 = 11, so the
        // constructor throws.
        return new Category(seen, id, name, priority, list);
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
        Category value = (Category) obj;
        NullCheckUtils.checkNotNull(encoder, "encoder");
        NullCheckUtils.checkNotNull(value, "value");
        PluginGeneratedSerialDescriptor classDescriptor = descriptor;
        CompositeEncoder writer = encoder.beginStructure(classDescriptor);
        // No element is skipped as a default; all four are written in index order.
        writer.encodeIntElement(classDescriptor, 0, value.id);
        writer.encodeStringElement(classDescriptor, 1, value.name);
        writer.encodeIntElement(classDescriptor, 2, value.priority);
        writer.encodeSerializableElement(classDescriptor, 3, Category.serializers[3], value.items);
        writer.endStructure(classDescriptor);
    }
}
