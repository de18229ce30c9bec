package app.ads;

import java.util.List;

import generated.GeneratedDescriptor;
import nullcheck.NullCheckUtils;

/**
 * serializer() cho StickerDataModel: {categories}.
 */
public final class StickerDataModelSerializer implements generated.StructSerializer {
    public static final StickerDataModelSerializer INSTANCE;
    public static final GeneratedDescriptor descriptor;

    static {
        StickerDataModelSerializer obj = new StickerDataModelSerializer();
        INSTANCE = obj;
        // The element count of 1 must match the single addElement call. Index 0 is "categories".
        GeneratedDescriptor desc = new GeneratedDescriptor("com.example.paint.services.StickerDataModel", obj, 1);
        desc.addElement("categories", false);
        descriptor = desc;
    }

    @Override
    public final serializers.ValueSerializer[] childSerializers() {
        return new serializers.ValueSerializer[]{StickerDataModel.serializers[0]};
    }

    @Override
    public final descriptors.TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(encoding.ValueDecoder decoder) {
        NullCheckUtils.requireParameter(decoder, "decoder");
        GeneratedDescriptor desc = descriptor;
        encoding.StructureDecoder structure = decoder.beginStructure(desc);
        serializers.ValueSerializer[] elementSerializers = StickerDataModel.serializers;
        // The result is ignored, so decoding always goes through the index loop below.
        structure.decodeSequentially();
        boolean more = true;
        // Bit 0 is set once categories is read. If the key is absent, list stays null and the mask
        // stays 0, and both go to the constructor.
        int seenMask = 0;
        List list = null;
        while (more) {
            int index = structure.decodeElementIndex(desc);
            if (index == -1) {
                more = false;
            } else {
                // Only index 0 or -1 (end of structure) is accepted. Any other index throws
                // UnknownFieldError.
                if (index != 0) {
                    throw new serializers.UnknownFieldError(index);
                }
                list = (List) structure.decodeSerializableElement(desc, 0, elementSerializers[0], list);
                seenMask |= 1;
            }
        }
        structure.endStructure(desc);
        return new StickerDataModel(seenMask, list);
    }

    @Override
    public final void serialize(encoding.ValueEncoder encoder, Object value) {
        StickerDataModel self = (StickerDataModel) value;
        NullCheckUtils.requireParameter(encoder, "encoder");
        NullCheckUtils.requireParameter(self, "value");
        GeneratedDescriptor desc = descriptor;
        encoding.StructureEncoder structure = encoder.beginStructure(desc);
        ((com.bumptech.glide.c_2) structure).C(desc, 0, StickerDataModel.serializers[0], self.categories);
        structure.endStructure(desc);
    }

    @Override
    public final void prepare() {
    }
}
