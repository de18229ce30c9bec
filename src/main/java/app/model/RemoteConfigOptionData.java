/*
 * Holds remote configuration options in eleven public mutable fields, each with a default:
 * backgroundOption "off", bannerType "admob", nativeAd and optionDialogBannerAd false, and the
 * rest null. The seen-bit constructor receives decoded values along with a bitmask in which bit n
 * means argument n was present. It keeps present arguments and substitutes the default for absent
 * ones, so its parameter order, not the field declaration order, fixes the bit layout. The
 * no-argument constructor applies the same defaults. equals, hashCode and toString walk the fields
 * in that same bit order, and the Companion hands out a serializer.
 */
package app.model;

import runtime.NullCheckUtils;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class RemoteConfigOptionData {
    /**
     * Single shared Companion, so callers can reach serializer() without holding an instance.
     */
    public static final Companion Companion = new Companion();
    public Long adType;
    public String backgroundOption;
    public String bannerType;
    public String developUrl;
    public Long limitGapDisplayDialogBanner;
    public Boolean nativeAd;
    public Boolean optionDialogBannerAd;
    public String otherAppUrl;
    public String urlBackup1;
    public String urlBackup2;
    public String urlBackup3;

    // Each bit of seen marks a field that was present in the decoded input; absent fields get their defaults
    public RemoteConfigOptionData(int seen, String backgroundOption, Boolean nativeAd, String urlBackup1, String urlBackup2, String urlBackup3, Long adType, String bannerType, Boolean optionDialogBannerAd, Long limitGapDisplayDialogBanner, String otherAppUrl, String developUrl) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, RemoteConfigOptionDataSerializer.descriptor);
            throw null;
        }
        // Bit 0 (value 1) controls backgroundOption, which falls back to "off" when absent; when
        // the bit is set the argument is stored as given, even if it is null.
        this.backgroundOption = (seen & 1) == 0 ? "off" : backgroundOption;
        // Bit 1 (value 2) controls nativeAd, which defaults to false.
        if ((seen & 2) == 0) {
            this.nativeAd = false;
        } else {
            this.nativeAd = nativeAd;
        }
        // Bits 2 to 4 (values 4, 8 and 0x10) cover the three backup URLs, each defaulting to null,
        // so an absent URL and an explicit null end in the same field value.
        if ((seen & 4) == 0) {
            this.urlBackup1 = null;
        } else {
            this.urlBackup1 = urlBackup1;
        }
        if ((seen & 8) == 0) {
            this.urlBackup2 = null;
        } else {
            this.urlBackup2 = urlBackup2;
        }
        if ((seen & 0x10) == 0) {
            this.urlBackup3 = null;
        } else {
            this.urlBackup3 = urlBackup3;
        }
        // Bit 5 (0x20) controls adType, which stays null when absent.
        if ((seen & 0x20) == 0) {
            this.adType = null;
        } else {
            this.adType = adType;
        }
        // Bit 6 (0x40) controls bannerType, which defaults to "admob". Example: seen = 0x41 keeps
        // only backgroundOption and bannerType from the arguments, and every other field gets its
        // default.
        if ((seen & 0x40) == 0) {
            this.bannerType = "admob";
        } else {
            this.bannerType = bannerType;
        }
        // Bit 7 (0x80) controls optionDialogBannerAd, which defaults to false.
        if ((seen & 0x80) == 0) {
            this.optionDialogBannerAd = false;
        } else {
            this.optionDialogBannerAd = optionDialogBannerAd;
        }
        // Bits 8 to 10 (0x100, 0x200 and 0x400) control limitGapDisplayDialogBanner, otherAppUrl
        // and developUrl, all null when absent; bits above 0x400 are never read.
        if ((seen & 0x100) == 0) {
            this.limitGapDisplayDialogBanner = null;
        } else {
            this.limitGapDisplayDialogBanner = limitGapDisplayDialogBanner;
        }
        if ((seen & 0x200) == 0) {
            this.otherAppUrl = null;
        } else {
            this.otherAppUrl = otherAppUrl;
        }
        if ((seen & 0x400) == 0) {
            this.developUrl = null;
        } else {
            this.developUrl = developUrl;
        }
    }

    /**
     * Sets exactly the values the seen-bit constructor picks when seen is 0, so the two resulting
     * objects compare equal.
     */
    public RemoteConfigOptionData() {
        this.backgroundOption = "off";
        this.nativeAd = false;
        this.urlBackup1 = null;
        this.urlBackup2 = null;
        this.urlBackup3 = null;
        this.adType = null;
        this.bannerType = "admob";
        this.optionDialogBannerAd = false;
        this.limitGapDisplayDialogBanner = null;
        this.otherAppUrl = null;
        this.developUrl = null;
    }

    /**
     * Compares all eleven fields pairwise in bit order, and && stops at the first mismatch. An
     * object of any other class, or null, fails the instanceof test and gives false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteConfigOptionData)) {
            return false;
        }
        RemoteConfigOptionData other = (RemoteConfigOptionData) obj;
        return NullCheckUtils.areEqual(backgroundOption, other.backgroundOption) && NullCheckUtils.areEqual(nativeAd, other.nativeAd) && NullCheckUtils.areEqual(urlBackup1, other.urlBackup1) && NullCheckUtils.areEqual(urlBackup2, other.urlBackup2) && NullCheckUtils.areEqual(urlBackup3, other.urlBackup3) && NullCheckUtils.areEqual(adType, other.adType) && NullCheckUtils.areEqual(bannerType, other.bannerType) && NullCheckUtils.areEqual(optionDialogBannerAd, other.optionDialogBannerAd) && NullCheckUtils.areEqual(limitGapDisplayDialogBanner, other.limitGapDisplayDialogBanner) && NullCheckUtils.areEqual(otherAppUrl, other.otherAppUrl) && NullCheckUtils.areEqual(developUrl, other.developUrl);
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 between steps, and a null
     * field adds 0. Objects that equals treats as equal therefore get the same hash.
     */
    public final int hashCode() {
        int hashCode = backgroundOption.hashCode() * 31;
        Boolean nativeAd = this.nativeAd;
        int hashCode2 = (hashCode + (nativeAd == null ? 0 : nativeAd.hashCode())) * 31;
        String urlBackup1 = this.urlBackup1;
        int hashCode3 = (hashCode2 + (urlBackup1 == null ? 0 : urlBackup1.hashCode())) * 31;
        String urlBackup2 = this.urlBackup2;
        int hashCode4 = (hashCode3 + (urlBackup2 == null ? 0 : urlBackup2.hashCode())) * 31;
        String urlBackup3 = this.urlBackup3;
        int hashCode5 = (hashCode4 + (urlBackup3 == null ? 0 : urlBackup3.hashCode())) * 31;
        Long adType = this.adType;
        int hashCode6 = (hashCode5 + (adType == null ? 0 : adType.hashCode())) * 31;
        String bannerType = this.bannerType;
        int hashCode7 = (hashCode6 + (bannerType == null ? 0 : bannerType.hashCode())) * 31;
        Boolean optionDialogBannerAd = this.optionDialogBannerAd;
        int hashCode8 = (hashCode7 + (optionDialogBannerAd == null ? 0 : optionDialogBannerAd.hashCode())) * 31;
        Long limitGapDisplayDialogBanner = this.limitGapDisplayDialogBanner;
        int hashCode9 = (hashCode8 + (limitGapDisplayDialogBanner == null ? 0 : limitGapDisplayDialogBanner.hashCode())) * 31;
        String otherAppUrl = this.otherAppUrl;
        int hashCode10 = (hashCode9 + (otherAppUrl == null ? 0 : otherAppUrl.hashCode())) * 31;
        String developUrl = this.developUrl;
        return hashCode10 + (developUrl == null ? 0 : developUrl.hashCode());
    }

    /**
     * Lists the fields as name=value pairs in bit order. For example, a default instance starts
     * with RemoteConfigOptionData(backgroundOption=off, nativeAd=false, urlBackup1=null.
     */
    public final String toString() {
        String backgroundOption = this.backgroundOption;
        Boolean nativeAd = this.nativeAd;
        String urlBackup1 = this.urlBackup1;
        String urlBackup2 = this.urlBackup2;
        String urlBackup3 = this.urlBackup3;
        Long adType = this.adType;
        String bannerType = this.bannerType;
        Boolean optionDialogBannerAd = this.optionDialogBannerAd;
        Long limitGapDisplayDialogBanner = this.limitGapDisplayDialogBanner;
        String otherAppUrl = this.otherAppUrl;
        String developUrl = this.developUrl;
        StringBuilder sb = new StringBuilder();
        sb.append("RemoteConfigOptionData(backgroundOption=");
        sb.append(backgroundOption);
        sb.append(", nativeAd=");
        sb.append(nativeAd);
        sb.append(", urlBackup1=");
        sb.append(urlBackup1);
        sb.append(", urlBackup2=");
        sb.append(urlBackup2);
        sb.append(", urlBackup3=");
        sb.append(urlBackup3);
        sb.append(", adType=");
        sb.append(adType);
        sb.append(", bannerType=");
        sb.append(bannerType);
        sb.append(", optionDialogBannerAd=");
        sb.append(optionDialogBannerAd);
        sb.append(", limitGapDisplayDialogBanner=");
        sb.append(limitGapDisplayDialogBanner);
        sb.append(", otherAppUrl=");
        sb.append(otherAppUrl);
        sb.append(", developUrl=");
        return androidx.activity.h_2.m(sb, developUrl, ")");
    }

    /** Gives this class's own serializer. */
    public static final class Companion {
        public kotlinx.serialization.KSerializer serializer() {
            return RemoteConfigOptionDataSerializer.instance;
        }
    }
}
