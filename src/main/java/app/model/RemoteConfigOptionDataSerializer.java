package app.model;

import builtins.BooleanTypeSerializer;
import builtins.ClassDescriptor;
import builtins.ClassSerializer;
import builtins.LongTypeSerializer;
import builtins.StringTypeSerializer;
import descriptors.TypeDescriptor;
import encoding.StructureDecoder;
import encoding.StructureEncoder;
import encoding.ValueDecoder;
import encoding.ValueEncoder;
import runtime.NullCheckUtils;
import serial.TypeSerializer;
import serial.UnknownIndexException;
import util.DisplayUtils;

/**
 * Serializer for RemoteConfigOptionData, with eleven elements that are all added as optional, so
 * keys may be absent from the input.
 */
public final class RemoteConfigOptionDataSerializer implements ClassSerializer {

    /**
     * This field is initialized before the static block because static initializers run in textual
     * order; moving it below would hand null to the descriptor.
     */
    public static final RemoteConfigOptionDataSerializer instance = new RemoteConfigOptionDataSerializer();

    public static final ClassDescriptor descriptor;

    static {
        // The index follows the addElement order, and each bit in deserialize is 1 << index; for
        // example, developUrl is index 10, which gives bit 1024.
        ClassDescriptor classDescriptor = new ClassDescriptor("com.example.paint.models.RemoteConfigOptionData", instance, 11);
        classDescriptor.addElement("backgroundOption", true);
        classDescriptor.addElement("nativeAd", true);
        classDescriptor.addElement("urlBackup1", true);
        classDescriptor.addElement("urlBackup2", true);
        classDescriptor.addElement("urlBackup3", true);
        classDescriptor.addElement("adType", true);
        classDescriptor.addElement("bannerType", true);
        classDescriptor.addElement("optionDialogBannerAd", true);
        classDescriptor.addElement("limitGapDisplayDialogBanner", true);
        classDescriptor.addElement("otherAppUrl", true);
        classDescriptor.addElement("developUrl", true);
        descriptor = classDescriptor;
    }

    @Override
    public TypeSerializer[] childSerializers() {
        StringTypeSerializer stringSerializer = StringTypeSerializer.instance;
        BooleanTypeSerializer booleanSerializer = BooleanTypeSerializer.instance;
        LongTypeSerializer longSerializer = LongTypeSerializer.instance;
        // Only index 0, backgroundOption, is not wrapped as nullable, and the order must match the
        // descriptor.
        return new TypeSerializer[]{stringSerializer, DisplayUtils.nullable(booleanSerializer), DisplayUtils.nullable(stringSerializer), DisplayUtils.nullable(stringSerializer), DisplayUtils.nullable(stringSerializer), DisplayUtils.nullable(longSerializer), DisplayUtils.nullable(stringSerializer), DisplayUtils.nullable(booleanSerializer), DisplayUtils.nullable(longSerializer), DisplayUtils.nullable(stringSerializer), DisplayUtils.nullable(stringSerializer)};
    }

    @Override
    public Object deserialize(ValueDecoder decoder) {
        NullCheckUtils.checkNotNull(decoder, "decoder");
        ClassDescriptor classDescriptor = descriptor;
        StructureDecoder reader = decoder.begin(classDescriptor);
        reader.readSequentially();
        boolean reading = true;
        String urlBackup3 = null;
        Boolean nativeAd = null;
        String urlBackup1 = null;
        int seen = 0;
        Long adType = null;
        Long limitGapDisplayDialogBanner = null;
        String bannerType = null;
        Boolean optionDialogBannerAd = null;
        String backgroundOption = null;
        String otherAppUrl = null;
        String urlBackup2 = null;
        String developUrl = null;
        while (reading) {
            int index = reader.nextIndex(classDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // backgroundOption is read as a non-null string, unlike the other ten
                    // elements.
                    backgroundOption = reader.readString(classDescriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    // A repeated key is read again and sets the same bit.
                    nativeAd = (Boolean) reader.readNullableElement(classDescriptor, 1, BooleanTypeSerializer.instance, nativeAd);
                    seen |= 2;
                    break;
                case 2:
                    urlBackup1 = (String) reader.readNullableElement(classDescriptor, 2, StringTypeSerializer.instance, urlBackup1);
                    seen |= 4;
                    break;
                case 3:
                    urlBackup2 = (String) reader.readNullableElement(classDescriptor, 3, StringTypeSerializer.instance, urlBackup2);
                    seen |= 8;
                    break;
                case 4:
                    urlBackup3 = (String) reader.readNullableElement(classDescriptor, 4, StringTypeSerializer.instance, urlBackup3);
                    seen |= 16;
                    break;
                case 5:
                    adType = (Long) reader.readNullableElement(classDescriptor, 5, LongTypeSerializer.instance, adType);
                    seen |= 32;
                    break;
                case 6:
                    bannerType = (String) reader.readNullableElement(classDescriptor, 6, StringTypeSerializer.instance, bannerType);
                    seen |= 64;
                    break;
                case 7:
                    optionDialogBannerAd = (Boolean) reader.readNullableElement(classDescriptor, 7, BooleanTypeSerializer.instance, optionDialogBannerAd);
                    seen |= 128;
                    break;
                case 8:
                    limitGapDisplayDialogBanner = (Long) reader.readNullableElement(classDescriptor, 8, LongTypeSerializer.instance, limitGapDisplayDialogBanner);
                    seen |= 256;
                    break;
                case 9:
                    otherAppUrl = (String) reader.readNullableElement(classDescriptor, 9, StringTypeSerializer.instance, otherAppUrl);
                    seen |= 512;
                    break;
                case 10:
                    developUrl = (String) reader.readNullableElement(classDescriptor, 10, StringTypeSerializer.instance, developUrl);
                    seen |= 1024;
                    break;
                // Any index outside 0 to 10 is rejected.
                default:
                    throw new UnknownIndexException(index);
            }
        }
        reader.end(classDescriptor);

        // For example, reading only backgroundOption and adType gives seen = 1 | 32 = 33.
        return new RemoteConfigOptionData(seen, backgroundOption, nativeAd, urlBackup1, urlBackup2, urlBackup3, adType, bannerType, optionDialogBannerAd, limitGapDisplayDialogBanner, otherAppUrl, developUrl);
    }

    @Override
    public void initialize() {
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }

    // Fields equal to their defaults are only written when the format asks for defaults.
    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        RemoteConfigOptionData config = (RemoteConfigOptionData) value;
        NullCheckUtils.checkNotNull(encoder, "encoder");
        NullCheckUtils.checkNotNull(config, "value");
        ClassDescriptor classDescriptor = descriptor;
        StructureEncoder writer = encoder.begin(classDescriptor);
        // backgroundOption is omitted when it is "off", unless the encoder writes defaults.
        if (writer.writesDefaults(classDescriptor) || !NullCheckUtils.areEqual(config.backgroundOption, "off")) {
            ((com.bumptech.glide.c_2) writer).D(classDescriptor, 0, config.backgroundOption);
        }
        // nativeAd is omitted only when it is exactly FALSE; a null value is still written.
        if (writer.writesDefaults(classDescriptor) || !NullCheckUtils.areEqual(config.nativeAd, Boolean.FALSE)) {
            writer.writeNullableElement(classDescriptor, 1, BooleanTypeSerializer.instance, config.nativeAd);
        }
        // urlBackup1, urlBackup2, urlBackup3, adType, limitGapDisplayDialogBanner, otherAppUrl and
        // developUrl are omitted when they are null.
        if (writer.writesDefaults(classDescriptor) || config.urlBackup1 != null) {
            writer.writeNullableElement(classDescriptor, 2, StringTypeSerializer.instance, config.urlBackup1);
        }
        if (writer.writesDefaults(classDescriptor) || config.urlBackup2 != null) {
            writer.writeNullableElement(classDescriptor, 3, StringTypeSerializer.instance, config.urlBackup2);
        }
        if (writer.writesDefaults(classDescriptor) || config.urlBackup3 != null) {
            writer.writeNullableElement(classDescriptor, 4, StringTypeSerializer.instance, config.urlBackup3);
        }
        if (writer.writesDefaults(classDescriptor) || config.adType != null) {
            writer.writeNullableElement(classDescriptor, 5, LongTypeSerializer.instance, config.adType);
        }
        // bannerType is omitted when it is "admob", and a null value is written.
        if (writer.writesDefaults(classDescriptor) || !NullCheckUtils.areEqual(config.bannerType, "admob")) {
            writer.writeNullableElement(classDescriptor, 6, StringTypeSerializer.instance, config.bannerType);
        }
        // optionDialogBannerAd is treated like nativeAd: it is omitted only when it is FALSE.
        if (writer.writesDefaults(classDescriptor) || !NullCheckUtils.areEqual(config.optionDialogBannerAd, Boolean.FALSE)) {
            writer.writeNullableElement(classDescriptor, 7, BooleanTypeSerializer.instance, config.optionDialogBannerAd);
        }
        if (writer.writesDefaults(classDescriptor) || config.limitGapDisplayDialogBanner != null) {
            writer.writeNullableElement(classDescriptor, 8, LongTypeSerializer.instance, config.limitGapDisplayDialogBanner);
        }
        if (writer.writesDefaults(classDescriptor) || config.otherAppUrl != null) {
            writer.writeNullableElement(classDescriptor, 9, StringTypeSerializer.instance, config.otherAppUrl);
        }
        if (writer.writesDefaults(classDescriptor) || config.developUrl != null) {
            writer.writeNullableElement(classDescriptor, 10, StringTypeSerializer.instance, config.developUrl);
        }
        // Each element keeps its index when another one is skipped, so decoding does not depend on
        // which elements were written.
        writer.end(classDescriptor);
    }
}
