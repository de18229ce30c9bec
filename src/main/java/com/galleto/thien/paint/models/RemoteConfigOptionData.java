/*
 * Holds a record of ten settings, each allowed to be absent, and converts it to and from a serial
 * form. The nested serializer registers the ten field names in a fixed index order. Its decoder
 * accepts fields in whatever order they arrive, sets one mask bit per field seen, and passes
 * values and mask to the masked constructor, which gives every unseen field its default. The
 * encoder walks the same indices and can leave out fields that still hold those defaults, so a
 * skipped field decodes back to the same value. The Companion returns the single shared serializer
 * instance.
 */
package com.galleto.thien.paint.models;

import k6.h_2;
import k6.l_2;

import l6.e_2;

import m6.b_2;
import m6.c_2;
import m6.d_2;

import n6.f1_2;
import n6.g_2;
import n6.i0_2;
import n6.r1_2;
import n6.u0_2;

import v5.j_2;

import x4.x;

/**
 * Field values are public and mutable, so equals and hashCode reflect whatever a caller last
 * assigned, not only what was decoded.
 */
@h_2
public final class RemoteConfigOptionData {
    public static final Companion Companion = new Companion();

    /**
     * Defaults to "off" when absent from decoded input or when built by the default constructors;
     * bit 0 of the mask.
     */
    public String backgroundOption;
    /**
     * Defaults to Boolean.FALSE rather than null; bit 1 of the mask.
     */
    public Boolean nativeAd;
    /**
     * This and the next two URL fields default to null and use mask bits 2, 3 and 4 in that order.
     */
    public String urlBackup1;
    public String urlBackup2;
    public String urlBackup3;
    /**
     * Defaults to null; bit 5 of the mask, decoded and encoded with the same serializer as
     * limitGapDisplayDialogBanner.
     */
    public Long adType;
    /**
     * Defaults to "admob"; bit 6 of the mask.
     */
    public String bannerType;
    /**
     * Defaults to Boolean.FALSE; bit 7 of the mask.
     */
    public Boolean optionDialogBannerAd;
    /**
     * Defaults to null; bit 8 of the mask.
     */
    public Long limitGapDisplayDialogBanner;
    /**
     * Defaults to null; bit 9 of the mask, the highest bit this class reads.
     */
    public String otherAppUrl;

    // Hàm khởi tạo có tham số; mask đánh dấu các trường đã đọc được, trường thiếu nhận giá trị mặc định
    public RemoteConfigOptionData(
            int mask,
            String backgroundOption,
            Boolean nativeAd,
            String urlBackup1,
            String urlBackup2,
            String urlBackup3,
            Long adType,
            String bannerType,
            Boolean optionDialogBannerAd,
            Long limitGapDisplayDialogBanner,
            String otherAppUrl
    ) {
        if ((mask & 0) != 0) {
            x.a1(mask, 0, RemoteConfigOptionDataSerializer.descriptor);
            throw null;
        }
        // Bit i of the mask matches field index i in the descriptor. For example, mask 0x41 has
        // bits 0 and 6 set, so backgroundOption and bannerType come from the arguments, while the
        // other eight fields take their defaults and the remaining arguments are ignored.
        this.backgroundOption = (mask & 1) == 0 ? "off" : backgroundOption;
        this.nativeAd = (mask & 2) == 0 ? Boolean.FALSE : nativeAd;
        this.urlBackup1 = (mask & 4) == 0 ? null : urlBackup1;
        this.urlBackup2 = (mask & 8) == 0 ? null : urlBackup2;
        this.urlBackup3 = (mask & 0x10) == 0 ? null : urlBackup3;
        this.adType = (mask & 0x20) == 0 ? null : adType;
        this.bannerType = (mask & 0x40) == 0 ? "admob" : bannerType;
        this.optionDialogBannerAd = (mask & 0x80) == 0 ? Boolean.FALSE : optionDialogBannerAd;
        this.limitGapDisplayDialogBanner = (mask & 0x100) == 0 ? null : limitGapDisplayDialogBanner;
        this.otherAppUrl = (mask & 0x200) == 0 ? null : otherAppUrl;
    }

    // Hàm khởi tạo với giá trị mặc định; tham số không được dùng
    public RemoteConfigOptionData(int unused) {
        // These defaults must stay equal to the ones in the masked constructor and the ones the
        // encoder compares against, or encoding and decoding a skipped field would change its
        // value.
        backgroundOption = "off";
        nativeAd = false;
        urlBackup1 = null;
        urlBackup2 = null;
        urlBackup3 = null;
        adType = null;
        bannerType = "admob";
        optionDialogBannerAd = false;
        limitGapDisplayDialogBanner = null;
        otherAppUrl = null;
    }

    // Hàm khởi tạo không tham số
    public RemoteConfigOptionData() {
        // Passes 0 only to reach the default-value constructor; the number itself has no effect.
        this(0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RemoteConfigOptionData)) {
            return false;
        }
        RemoteConfigOptionData data = (RemoteConfigOptionData) o;
        // Compares all ten fields in declaration order, the same fields hashCode combines, so
        // equal objects get equal hash codes.
        return j_2.a(backgroundOption, data.backgroundOption)
                && j_2.a(nativeAd, data.nativeAd)
                && j_2.a(urlBackup1, data.urlBackup1)
                && j_2.a(urlBackup2, data.urlBackup2)
                && j_2.a(urlBackup3, data.urlBackup3)
                && j_2.a(adType, data.adType)
                && j_2.a(bannerType, data.bannerType)
                && j_2.a(optionDialogBannerAd, data.optionDialogBannerAd)
                && j_2.a(limitGapDisplayDialogBanner, data.limitGapDisplayDialogBanner)
                && j_2.a(otherAppUrl, data.otherAppUrl);
    }

    @Override
    public final int hashCode() {
        // Folds each field in declaration order as result = (result + fieldHash) * 31, with null
        // counting as 0; backgroundOption is the only field used without a null check.
        int result = backgroundOption.hashCode() * 31;
        result = (result + (nativeAd == null ? 0 : nativeAd.hashCode())) * 31;
        result = (result + (urlBackup1 == null ? 0 : urlBackup1.hashCode())) * 31;
        result = (result + (urlBackup2 == null ? 0 : urlBackup2.hashCode())) * 31;
        result = (result + (urlBackup3 == null ? 0 : urlBackup3.hashCode())) * 31;
        result = (result + (adType == null ? 0 : adType.hashCode())) * 31;
        result = (result + (bannerType == null ? 0 : bannerType.hashCode())) * 31;
        result = (result + (optionDialogBannerAd == null ? 0 : optionDialogBannerAd.hashCode())) * 31;
        result = (result + (limitGapDisplayDialogBanner == null ? 0 : limitGapDisplayDialogBanner.hashCode())) * 31;
        // The last field is added without a final multiplication by 31.
        return result + (otherAppUrl == null ? 0 : otherAppUrl.hashCode());
    }

    @Override
    public final String toString() {
        // Prints null fields as the text "null", so an absent URL and a missing value look the
        // same here.
        return "RemoteConfigOptionData(" +
                "backgroundOption=" + backgroundOption +
                ", nativeAd=" + nativeAd +
                ", urlBackup1=" + urlBackup1 +
                ", urlBackup2=" + urlBackup2 +
                ", urlBackup3=" + urlBackup3 +
                ", adType=" + adType +
                ", bannerType=" + bannerType +
                ", optionDialogBannerAd=" + optionDialogBannerAd +
                ", limitGapDisplayDialogBanner=" + limitGapDisplayDialogBanner +
                ", otherAppUrl=" + otherAppUrl +
                ")";
    }

    /**
     * The serializer keeps no per-call state; the descriptor and INSTANCE are created once in the
     * static block and shared.
     */
    public static final class RemoteConfigOptionDataSerializer implements i0_2 {
        public static final RemoteConfigOptionDataSerializer INSTANCE;
        public static final f1_2 descriptor;

        static {
            // INSTANCE is assigned inside the descriptor's constructor call, so it is already set
            // when descriptor is published. The count 10 must equal the number of names registered
            // below and the number of cases in the decoder switch.
            f1_2 serialDescriptor = new f1_2("com.galleto.thien.paint.models.RemoteConfigOptionData", INSTANCE = new RemoteConfigOptionDataSerializer(), 10);
            // Names are registered in index order 0 to 9; the position of each call fixes the
            // index that the decoder switch, the mask bit and the encoder all use. Every flag here
            // is true, matching a constructor that supplies a default for any missing field.
            serialDescriptor.k("backgroundOption", true);
            serialDescriptor.k("nativeAd", true);
            serialDescriptor.k("urlBackup1", true);
            serialDescriptor.k("urlBackup2", true);
            serialDescriptor.k("urlBackup3", true);
            serialDescriptor.k("adType", true);
            serialDescriptor.k("bannerType", true);
            serialDescriptor.k("optionDialogBannerAd", true);
            serialDescriptor.k("limitGapDisplayDialogBanner", true);
            serialDescriptor.k("otherAppUrl", true);

            // Stored only after all ten names are registered, so readers of descriptor never see a
            // partly built one.
            descriptor = serialDescriptor;
        }

        @Override
        public final e_2 a() {
            return descriptor;
        }

        @Override
        public final k6.b_2<?>[] e() {
            // Entries follow index order 0 to 9. Index 0 is the only bare entry, matching the
            // field that is read with g0 and written with J; the nine wrapped entries match the
            // fields read with j0 and written with n.
            return new k6.b_2[]{
                    r1_2.a,
                    x.k0(g_2.a),
                    x.k0(r1_2.a),
                    x.k0(r1_2.a),
                    x.k0(r1_2.a),
                    x.k0(u0_2.a),
                    x.k0(r1_2.a),
                    x.k0(g_2.a),
                    x.k0(u0_2.a),
                    x.k0(r1_2.a),
            };
        }

        @Override
        public final void c() {
        }

        @Override
        public final Object d(c_2 decoder) {
            // Locals start as null and only change when their index arrives; the constructor
            // ignores a null for any field whose bit stays clear.
            String backgroundOption = null;
            Boolean nativeAd = null;
            String urlBackup1 = null;
            String urlBackup2 = null;
            String urlBackup3 = null;
            Long adType = null;
            String bannerType = null;
            Boolean optionDialogBannerAd = null;
            Long limitGapDisplayDialogBanner = null;
            String otherAppUrl = null;

            // Collects one bit per index seen, in the same layout the masked constructor reads.
            int stateMask = 0;

            f1_2 serialDescriptor = descriptor;

            m6.a_2 compositeDecoder = ((m6.a_2) (decoder.c_5(serialDescriptor)));

            compositeDecoder.t();

            boolean running = true;

            while (running) {
                // Each turn handles one index; fields may arrive in any order, and the loop ends
                // only on -1.
                int index = compositeDecoder.i0(serialDescriptor);

                switch (index) {
                    case -1:
                        running = false;

                        break;
                    // If an index appears twice, the later value overwrites the earlier one and
                    // OR-ing the same bit again leaves the mask unchanged.
                    case 0:
                        backgroundOption = compositeDecoder.g0(serialDescriptor, 0);

                        stateMask |= (1 << 0);

                        break;
                    case 1:
                        // The current local value is passed as the last argument on each read, so
                        // a repeated index receives the value read before it.
                        nativeAd = (Boolean) compositeDecoder.j0(serialDescriptor, 1, g_2.a, nativeAd);

                        stateMask |= (1 << 1);

                        break;
                    case 2:
                        urlBackup1 = (String) compositeDecoder.j0(serialDescriptor, 2, r1_2.a, urlBackup1);

                        stateMask |= (1 << 2);

                        break;
                    case 3:
                        urlBackup2 = (String) compositeDecoder.j0(serialDescriptor, 3, r1_2.a, urlBackup2);

                        stateMask |= (1 << 3);

                        break;
                    case 4:
                        urlBackup3 = (String) compositeDecoder.j0(serialDescriptor, 4, r1_2.a, urlBackup3);

                        stateMask |= (1 << 4);

                        break;
                    case 5:
                        adType = (Long) compositeDecoder.j0(serialDescriptor, 5, u0_2.a, adType);

                        stateMask |= (1 << 5);

                        break;
                    case 6:
                        bannerType = (String) compositeDecoder.j0(serialDescriptor, 6, r1_2.a, bannerType);

                        stateMask |= (1 << 6);

                        break;
                    case 7:
                        optionDialogBannerAd = (Boolean) compositeDecoder.j0(serialDescriptor, 7, g_2.a, optionDialogBannerAd);

                        stateMask |= (1 << 7);

                        break;
                    case 8:
                        limitGapDisplayDialogBanner = (Long) compositeDecoder.j0(serialDescriptor, 8, u0_2.a, limitGapDisplayDialogBanner);

                        stateMask |= (1 << 8);

                        break;
                    case 9:
                        otherAppUrl = (String) compositeDecoder.j0(serialDescriptor, 9, r1_2.a, otherAppUrl);

                        stateMask |= (1 << 9);

                        break;
                    default:
                        // Any index outside 0 to 9 or -1 aborts decoding with l_2 carrying that
                        // index, before the closing call below runs.
                        throw new l_2(index);
                }
            }

            // Runs once, after the loop has seen -1 and before the object is built.
            compositeDecoder.a(serialDescriptor);

            // Example: input holding only nativeAd and otherAppUrl leaves stateMask at 0x202, so
            // those two keep their decoded values and the other eight get their defaults.
            return new RemoteConfigOptionData(stateMask,
                    backgroundOption,
                    nativeAd,
                    urlBackup1,
                    urlBackup2,
                    urlBackup3,
                    adType,
                    bannerType,
                    optionDialogBannerAd,
                    limitGapDisplayDialogBanner,
                    otherAppUrl
            );
        }

        @Override
        public final void b(d_2 encoder, Object value) {
            // The cast assumes the value is a RemoteConfigOptionData; any other type throws
            // ClassCastException before anything is written.
            RemoteConfigOptionData self = ((RemoteConfigOptionData) value);

            f1_2 serialDescriptor = descriptor;

            b_2 compositeEncoder = encoder.c(serialDescriptor);

            // Chỉ ghi trường khi bộ mã hóa yêu cầu hoặc giá trị khác mặc định
            if (compositeEncoder.v(serialDescriptor) || !j_2.a(self.backgroundOption, "off")) {
                compositeEncoder.J(serialDescriptor, 0, self.backgroundOption);
            }
            // The two default-FALSE flags are compared with Boolean.FALSE, so a null flag is not
            // equal to the default and is written out.
            if (compositeEncoder.v(serialDescriptor) || !j_2.a(self.nativeAd, Boolean.FALSE)) {
                compositeEncoder.n(serialDescriptor, 1, g_2.a, self.nativeAd);
            }
            // For the six default-null fields, the null check is the default test; for example, a
            // null urlBackup1 is skipped when v returns false.
            if (compositeEncoder.v(serialDescriptor) || self.urlBackup1 != null) {
                compositeEncoder.n(serialDescriptor, 2, r1_2.a, self.urlBackup1);
            }
            if (compositeEncoder.v(serialDescriptor) || self.urlBackup2 != null) {
                compositeEncoder.n(serialDescriptor, 3, r1_2.a, self.urlBackup2);
            }
            if (compositeEncoder.v(serialDescriptor) || self.urlBackup3 != null) {
                compositeEncoder.n(serialDescriptor, 4, r1_2.a, self.urlBackup3);
            }
            if (compositeEncoder.v(serialDescriptor) || self.adType != null) {
                compositeEncoder.n(serialDescriptor, 5, u0_2.a, self.adType);
            }
            // Compared against "admob", the same default the constructors set.
            if (compositeEncoder.v(serialDescriptor) || !j_2.a(self.bannerType, "admob")) {
                compositeEncoder.n(serialDescriptor, 6, r1_2.a, self.bannerType);
            }
            if (compositeEncoder.v(serialDescriptor) || !j_2.a(self.optionDialogBannerAd, Boolean.FALSE)) {
                compositeEncoder.n(serialDescriptor, 7, g_2.a, self.optionDialogBannerAd);
            }
            if (compositeEncoder.v(serialDescriptor) || self.limitGapDisplayDialogBanner != null) {
                compositeEncoder.n(serialDescriptor, 8, u0_2.a, self.limitGapDisplayDialogBanner);
            }
            if (compositeEncoder.v(serialDescriptor) || self.otherAppUrl != null) {
                compositeEncoder.n(serialDescriptor, 9, r1_2.a, self.otherAppUrl);
            }

            // Called once, after all ten indices have been considered in order 0 to 9.
            compositeEncoder.a(serialDescriptor);
        }
    }

    public static final class Companion {
        public final k6.b_2<RemoteConfigOptionData> serializer() {
            return RemoteConfigOptionData.RemoteConfigOptionDataSerializer.INSTANCE;
        }
    }
}
