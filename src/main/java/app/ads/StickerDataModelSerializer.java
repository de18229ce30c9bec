/*
 * kotlinx.serialization serializer for StickerDataModel, whose single element "categories" is read
 * and written with the list serializer kept at StickerDataModel.serializers[0]. The static block
 * builds the one shared instance and a descriptor with one element. deserialize and serialize both
 * open a structure on that descriptor, handle element 0 and then close it.
 */
package app.ads;

import java.util.List;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import runtime.NullCheckUtils;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.UnknownFieldException;

/**
 * serializer() for StickerDataModel: {categories}.
 */
public final class StickerDataModelSerializer implements GeneratedSerializer {
    public static final StickerDataModelSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        StickerDataModelSerializer obj = new StickerDataModelSerializer();
        INSTANCE = obj;
        // The element count of 1 must match the single addElement call that follows.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.example.paint.services.StickerDataModel", obj, 1);
        // false marks categories as a required element in the descriptor.
        desc.addElement("categories", false);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StickerDataModel.serializers[0]};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        NullCheckUtils.requireParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder structure = decoder.beginStructure(desc);
        KSerializer[] elementSerializers = StickerDataModel.serializers;
        // The result of decodeSequentially is ignored, so decoding always goes through the index
        // loop, which accepts elements in any order.
        structure.decodeSequentially();
        boolean more = true;
        int seenMask = 0;
        List list = null;
        while (more) {
            // -1 is CompositeDecoder.DECODE_DONE. Any index other than 0 is an element this
            // descriptor does not know, and it throws UnknownFieldException.
            int index = structure.decodeElementIndex(desc);
            if (index == -1) {
                more = false;
            } else {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                // The list decoded so far is passed as the previous value, so a repeated
                // categories key is decoded against it. Bit 0 of seenMask records that the element
                // appeared.
                list = (List) structure.decodeSerializableElement(desc, 0, elementSerializers[0], list);
                seenMask |= 1;
            }
        }
        structure.endStructure(desc);
        // If categories never appeared, list stays null and seenMask is 0, and the constructor
        // receives both.
        return new StickerDataModel(seenMask, list);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        StickerDataModel self = (StickerDataModel) value;
        NullCheckUtils.requireParameter(encoder, "encoder");
        NullCheckUtils.requireParameter(self, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder structure = encoder.beginStructure(desc);
        ((AbstractEncoder) structure).encodeSerializableElement(desc, 0, StickerDataModel.serializers[0], self.categories);
        structure.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return new KSerializer[0];
    }
}
