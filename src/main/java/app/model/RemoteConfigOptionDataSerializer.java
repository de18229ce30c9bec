/*
 * Converts RemoteConfigOptionData to and from a structure of eleven optional elements at indexes 0
 * to 10. The static block builds the descriptor once the instance exists. deserialize reads
 * elements in any order into locals that stay null when absent, then passes them with a mask of
 * bits 1 << index to the RemoteConfigOptionData constructor. serialize skips each element whose
 * value equals the one the code treats as its default, unless the encoder asks for defaults. Only
 * element 0, backgroundOption, is handled as a non-null string; the other ten go through nullable
 * serializers.
 */
package app.model;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import runtime.NullCheckUtils;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class RemoteConfigOptionDataSerializer implements GeneratedSerializer {

    /**
     * The instance is assigned in its declaration, which Java runs before the static block below
     * because it comes first in the text, so the descriptor receives a non-null serializer.
     */
    public static final RemoteConfigOptionDataSerializer instance = new RemoteConfigOptionDataSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The count 11 must equal the number of addElement calls; indexes follow call order, from
        // backgroundOption at 0 to developUrl at 10, and both the switch and serialize use those
        // numbers.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.example.paint.models.RemoteConfigOptionData", instance, 11);
        // true marks the element optional in the descriptor; all eleven are.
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
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        // Entries follow element index, and only index 0 is a plain string serializer. The rest
        // are nullable: Boolean at 1 and 7, Long at 5 and 8, and String at 2, 3, 4, 6, 9 and 10,
        // matching the types read in deserialize.
        return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(booleanSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(longSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(booleanSerializer), BuiltinSerializersKt.getNullable(longSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        NullCheckUtils.checkNotNull(decoder, "decoder");
        PluginGeneratedSerialDescriptor classDescriptor = descriptor;
        CompositeDecoder reader = decoder.beginStructure(classDescriptor);
        // The result of decodeSequentially is ignored, so the loop always asks for the next index.
        reader.decodeSequentially();
        boolean reading = true;
        String urlBackup3 = null;
        Boolean nativeAd = null;
        String urlBackup1 = null;
        // Each element read sets bit 1 << index; e.g. input holding only nativeAd (1) and adType
        // (5) gives seen 2 | 32 = 34.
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
            int index = reader.decodeElementIndex(classDescriptor);
            // The decoder returns -1 once no elements remain.
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // Element 0 uses decodeStringElement, not the nullable path used for indexes 1
                    // to 10.
                    backgroundOption = reader.decodeStringElement(classDescriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    // The previous local goes back in as the old value when a key repeats.
                    nativeAd = (Boolean) reader.decodeNullableSerializableElement(classDescriptor, 1, BooleanSerializer.INSTANCE, nativeAd);
                    seen |= 2;
                    break;
                case 2:
                    urlBackup1 = (String) reader.decodeNullableSerializableElement(classDescriptor, 2, StringSerializer.INSTANCE, urlBackup1);
                    seen |= 4;
                    break;
                case 3:
                    urlBackup2 = (String) reader.decodeNullableSerializableElement(classDescriptor, 3, StringSerializer.INSTANCE, urlBackup2);
                    seen |= 8;
                    break;
                case 4:
                    urlBackup3 = (String) reader.decodeNullableSerializableElement(classDescriptor, 4, StringSerializer.INSTANCE, urlBackup3);
                    seen |= 16;
                    break;
                case 5:
                    adType = (Long) reader.decodeNullableSerializableElement(classDescriptor, 5, LongSerializer.INSTANCE, adType);
                    seen |= 32;
                    break;
                case 6:
                    bannerType = (String) reader.decodeNullableSerializableElement(classDescriptor, 6, StringSerializer.INSTANCE, bannerType);
                    seen |= 64;
                    break;
                case 7:
                    optionDialogBannerAd = (Boolean) reader.decodeNullableSerializableElement(classDescriptor, 7, BooleanSerializer.INSTANCE, optionDialogBannerAd);
                    seen |= 128;
                    break;
                case 8:
                    limitGapDisplayDialogBanner = (Long) reader.decodeNullableSerializableElement(classDescriptor, 8, LongSerializer.INSTANCE, limitGapDisplayDialogBanner);
                    seen |= 256;
                    break;
                case 9:
                    otherAppUrl = (String) reader.decodeNullableSerializableElement(classDescriptor, 9, StringSerializer.INSTANCE, otherAppUrl);
                    seen |= 512;
                    break;
                case 10:
                    developUrl = (String) reader.decodeNullableSerializableElement(classDescriptor, 10, StringSerializer.INSTANCE, developUrl);
                    seen |= 1024;
                    break;
                default:
                    // Indexes outside 0 to 10 are not in the descriptor.
                    throw new UnknownFieldException(index);
            }
        }
        reader.endStructure(classDescriptor);

        // A local that is still null can mean absent or an explicit null, and only seen tells them
        // apart; e.g. urlBackup1 given as null sets bit 4, while an absent one leaves it clear.
        return new RemoteConfigOptionData(seen, backgroundOption, nativeAd, urlBackup1, urlBackup2, urlBackup3, adType, bannerType, optionDialogBannerAd, limitGapDisplayDialogBanner, otherAppUrl, developUrl);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return new KSerializer[0];
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    // Fields equal to their defaults are only written when the format asks for defaults.
    @Override
    public void serialize(Encoder encoder, Object value) {
        RemoteConfigOptionData config = (RemoteConfigOptionData) value;
        NullCheckUtils.checkNotNull(encoder, "encoder");
        NullCheckUtils.checkNotNull(config, "value");
        PluginGeneratedSerialDescriptor classDescriptor = descriptor;
        CompositeEncoder writer = encoder.beginStructure(classDescriptor);
        // E.g. a backgroundOption of "off" is left out unless defaults are requested; any other
        // string is written.
        if (writer.shouldEncodeElementDefault(classDescriptor, 0) || !NullCheckUtils.areEqual(config.backgroundOption, "off")) {
            writer.encodeStringElement(classDescriptor, 0, config.backgroundOption);
        }
        // Only Boolean.FALSE is skipped; a null nativeAd is not equal to FALSE, so it is written
        // as an explicit null.
        if (writer.shouldEncodeElementDefault(classDescriptor, 1) || !NullCheckUtils.areEqual(config.nativeAd, Boolean.FALSE)) {
            writer.encodeNullableSerializableElement(classDescriptor, 1, BooleanSerializer.INSTANCE, config.nativeAd);
        }
        // Indexes 2 to 5 and 8 to 10 treat null as the default: each is written only when non-null
        // or when defaults are requested.
        if (writer.shouldEncodeElementDefault(classDescriptor, 2) || config.urlBackup1 != null) {
            writer.encodeNullableSerializableElement(classDescriptor, 2, StringSerializer.INSTANCE, config.urlBackup1);
        }
        if (writer.shouldEncodeElementDefault(classDescriptor, 3) || config.urlBackup2 != null) {
            writer.encodeNullableSerializableElement(classDescriptor, 3, StringSerializer.INSTANCE, config.urlBackup2);
        }
        if (writer.shouldEncodeElementDefault(classDescriptor, 4) || config.urlBackup3 != null) {
            writer.encodeNullableSerializableElement(classDescriptor, 4, StringSerializer.INSTANCE, config.urlBackup3);
        }
        if (writer.shouldEncodeElementDefault(classDescriptor, 5) || config.adType != null) {
            writer.encodeNullableSerializableElement(classDescriptor, 5, LongSerializer.INSTANCE, config.adType);
        }
        // bannerType is skipped only when it equals "admob"; null, like any other value, is
        // written.
        if (writer.shouldEncodeElementDefault(classDescriptor, 6) || !NullCheckUtils.areEqual(config.bannerType, "admob")) {
            writer.encodeNullableSerializableElement(classDescriptor, 6, StringSerializer.INSTANCE, config.bannerType);
        }
        // Same rule as nativeAd: only FALSE is skipped.
        if (writer.shouldEncodeElementDefault(classDescriptor, 7) || !NullCheckUtils.areEqual(config.optionDialogBannerAd, Boolean.FALSE)) {
            writer.encodeNullableSerializableElement(classDescriptor, 7, BooleanSerializer.INSTANCE, config.optionDialogBannerAd);
        }
        if (writer.shouldEncodeElementDefault(classDescriptor, 8) || config.limitGapDisplayDialogBanner != null) {
            writer.encodeNullableSerializableElement(classDescriptor, 8, LongSerializer.INSTANCE, config.limitGapDisplayDialogBanner);
        }
        if (writer.shouldEncodeElementDefault(classDescriptor, 9) || config.otherAppUrl != null) {
            writer.encodeNullableSerializableElement(classDescriptor, 9, StringSerializer.INSTANCE, config.otherAppUrl);
        }
        if (writer.shouldEncodeElementDefault(classDescriptor, 10) || config.developUrl != null) {
            writer.encodeNullableSerializableElement(classDescriptor, 10, StringSerializer.INSTANCE, config.developUrl);
        }
        writer.endStructure(classDescriptor);
    }
}
