package app.model;

import java.util.List;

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
 * Serializer for Category, with four required elements: id, name, priority and items.
 */
public final class CategorySerializer implements ClassSerializer {

    public static final CategorySerializer instance;
    public static final ClassDescriptor descriptor;

    static {
        CategorySerializer categorySerializer = new CategorySerializer();
        instance = categorySerializer;
        // The addElement order gives id 0, name 1, priority 2 and items 3, and each bit below is 1
        // << index.
        ClassDescriptor serialDescriptor = new ClassDescriptor("com.example.paint.models.Category", categorySerializer, 4);
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("name", false);
        serialDescriptor.addElement("priority", false);
        serialDescriptor.addElement("items", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final TypeSerializer[] childSerializers() {
        TypeSerializer[] categorySerializers = Category.serializers;
        StringTypeSerializer stringSerializer = StringTypeSerializer.instance;
        IntTypeSerializer intSerializer = IntTypeSerializer.instance;
        // The order must match the descriptor: int, string, int, then the sticker list.
        return new TypeSerializer[]{intSerializer, stringSerializer, intSerializer, categorySerializers[3]};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        NullCheckUtils.checkNotNull(decoder, "decoder");
        ClassDescriptor classDescriptor = descriptor;
        StructureDecoder reader = decoder.begin(classDescriptor);
        // Only slot 3 of Category.serializers is set; the other elements are read with readInt and
        // readString.
        TypeSerializer[] serializers = Category.serializers;
        reader.readSequentially();
        List list = null;
        int priority = 0;
        boolean reading = true;
        String name = null;
        int seen = 0;
        int id = 0;
        while (reading) {
            int index = reader.nextIndex(classDescriptor);
            if (index != -1) {
                if (index == 0) {
                    id = reader.readInt(classDescriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    name = reader.readString(classDescriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    priority = reader.readInt(classDescriptor, 2);
                    seen |= 4;
                } else {
                    if (index != 3) {
                        throw new UnknownIndexException(index);
                    }
                    list = (List) reader.readElement(classDescriptor, 3, serializers[3], list);
                    // Reading all four elements gives seen = 1|2|4|8 = 15, which Category
                    // requires.
                    seen |= 8;
                }
            } else {
                reading = false;
            }
        }
        reader.end(classDescriptor);
        // The Category constructor also copies the category name onto every sticker in the list.
        return new Category(seen, id, name, priority, list);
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
        Category value = (Category) obj;
        NullCheckUtils.checkNotNull(encoder, "encoder");
        NullCheckUtils.checkNotNull(value, "value");
        ClassDescriptor classDescriptor = descriptor;
        StructureEncoder writer = encoder.begin(classDescriptor);
        com.bumptech.glide.c_2 elementWriter = (com.bumptech.glide.c_2) writer;
        elementWriter.B(0, value.id, classDescriptor);
        elementWriter.D(classDescriptor, 1, value.name);
        elementWriter.B(2, value.priority, classDescriptor);
        // Only items is written; stickerList is not part of the serial form.
        elementWriter.C(classDescriptor, 3, Category.serializers[3], value.items);
        writer.end(classDescriptor);
    }
}
