/*
 * Parameter bundle holding optional resource ids for start, end, bottom and top drawables, along
 * with sizes, padding, tint and a content description. It also holds four resolved Drawables and
 * an RTL flag, which start empty and can be set later. The constructor takes a defaults bitmask in
 * place of optional arguments. equals, hashCode and toString cover every field in declaration
 * order.
 */
package app.vectortext;

import android.graphics.drawable.Drawable;

import runtime.NullCheckUtils;

public final class VectorTextViewParams {
    /**
     * This field and the fields below up to isRtlLayout are mutable. Since equals and hashCode
     * read them, changing one while the instance sits in a HashMap or HashSet leaves it filed
     * under its old hash.
     */
    public Integer drawableStartRes;
    public Integer drawableEndRes;
    public Integer drawableBottomRes;
    public Integer drawableTopRes;
    /**
     * The Drawables compare by reference in equals, as Drawable does not override equals.
     */
    public Drawable drawableStart;
    public Drawable drawableEnd;
    public Drawable drawableBottom;
    public Drawable drawableTop;
    public boolean isRtlLayout;
    /**
     * Holds either the argument or the empty string when bit 512 of the mask is set, so it is
     * always a String.
     */
    public final CharSequence contentDescription;
    public final Integer compoundDrawablePadding;
    public final Integer iconWidth;
    public final Integer iconHeight;
    public final Integer compoundDrawablePaddingRes;
    public final Integer tintColor;
    public final Integer widthRes;
    public final Integer heightRes;
    public final Integer squareSizeRes;

    /**
     * Bit values map to parameters: 1 start, 2 end, 4 bottom and 8 top resource ids; 512
     * description; 1024 padding; 2048 icon width; 4096 icon height; 8192 padding resource; 16384
     * tint; 32768 width; 65536 height; 131072 square size. Values 16 to 256 are not read. Example:
     * mask 513 sets drawableStartRes to null and contentDescription to "" whatever was passed, and
     * keeps every other argument.
     */
    public VectorTextViewParams(Integer drawableStartRes, Integer drawableEndRes, Integer drawableBottomRes, Integer drawableTopRes, String contentDescription, Integer compoundDrawablePadding, Integer iconWidth, Integer iconHeight, Integer compoundDrawablePaddingRes, Integer tintColor, Integer widthRes, Integer heightRes, Integer squareSizeRes, int defaultsMask) {
        // Each set bit in defaultsMask selects the default value of its parameter
        String description = (defaultsMask & 512) != 0 ? "" : contentDescription;
        // The check runs on the value after the default is applied, so with bit 512 set a null
        // argument is never inspected.
        NullCheckUtils.checkNotNullParameter(description, "contentDescription");
        this.drawableStartRes = (defaultsMask & 1) != 0 ? null : drawableStartRes;
        this.drawableEndRes = (defaultsMask & 2) != 0 ? null : drawableEndRes;
        this.drawableBottomRes = (defaultsMask & 4) != 0 ? null : drawableBottomRes;
        this.drawableTopRes = (defaultsMask & 8) != 0 ? null : drawableTopRes;
        // No parameter feeds the four Drawables or the RTL flag, so every new instance starts with
        // null and false here.
        this.drawableStart = null;
        this.drawableEnd = null;
        this.drawableBottom = null;
        this.drawableTop = null;
        this.isRtlLayout = false;
        this.contentDescription = description;
        this.compoundDrawablePadding = (defaultsMask & 1024) != 0 ? null : compoundDrawablePadding;
        this.iconWidth = (defaultsMask & 2048) != 0 ? null : iconWidth;
        this.iconHeight = (defaultsMask & 4096) != 0 ? null : iconHeight;
        this.compoundDrawablePaddingRes = (defaultsMask & 8192) != 0 ? null : compoundDrawablePaddingRes;
        this.tintColor = (defaultsMask & 16384) != 0 ? null : tintColor;
        this.widthRes = (defaultsMask & 32768) != 0 ? null : widthRes;
        this.heightRes = (defaultsMask & 65536) != 0 ? null : heightRes;
        this.squareSizeRes = (defaultsMask & 131072) != 0 ? null : squareSizeRes;
    }

    /**
     * Two instances are equal only when all eighteen fields match. Integer and String fields
     * compare by value and Drawables by reference.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VectorTextViewParams)) {
            return false;
        }
        VectorTextViewParams that = (VectorTextViewParams) other;
        if (!NullCheckUtils.areEqual(this.drawableStartRes, that.drawableStartRes) || !NullCheckUtils.areEqual(this.drawableEndRes, that.drawableEndRes) || !NullCheckUtils.areEqual(this.drawableBottomRes, that.drawableBottomRes) || !NullCheckUtils.areEqual(this.drawableTopRes, that.drawableTopRes) || !NullCheckUtils.areEqual(this.drawableStart, that.drawableStart) || !NullCheckUtils.areEqual(this.drawableEnd, that.drawableEnd) || !NullCheckUtils.areEqual(this.drawableBottom, that.drawableBottom) || !NullCheckUtils.areEqual(this.drawableTop, that.drawableTop) || this.isRtlLayout != that.isRtlLayout || !NullCheckUtils.areEqual(this.contentDescription, that.contentDescription) || !NullCheckUtils.areEqual(this.compoundDrawablePadding, that.compoundDrawablePadding) || !NullCheckUtils.areEqual(this.iconWidth, that.iconWidth) || !NullCheckUtils.areEqual(this.iconHeight, that.iconHeight) || !NullCheckUtils.areEqual(this.compoundDrawablePaddingRes, that.compoundDrawablePaddingRes) || !NullCheckUtils.areEqual(this.tintColor, that.tintColor) || !NullCheckUtils.areEqual(this.widthRes, that.widthRes) || !NullCheckUtils.areEqual(this.heightRes, that.heightRes) || !NullCheckUtils.areEqual(this.squareSizeRes, that.squareSizeRes)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the usual 31-multiplier chain over all fields in declaration order, with null counting
     * as 0 and isRtlLayout as 1 or 0. Int overflow simply wraps.
     */
    public int hashCode() {
        Integer drawableStartRes = this.drawableStartRes;
        int squareSizeResHash = 0;
        int startResPart = (drawableStartRes == null ? 0 : drawableStartRes.hashCode()) * 31;
        Integer drawableEndRes = this.drawableEndRes;
        int endResPart = (startResPart + (drawableEndRes == null ? 0 : drawableEndRes.hashCode())) * 31;
        Integer drawableBottomRes = this.drawableBottomRes;
        int bottomResPart = (endResPart + (drawableBottomRes == null ? 0 : drawableBottomRes.hashCode())) * 31;
        Integer drawableTopRes = this.drawableTopRes;
        int topResPart = (bottomResPart + (drawableTopRes == null ? 0 : drawableTopRes.hashCode())) * 31;
        Drawable drawableStart = this.drawableStart;
        int startPart = (topResPart + (drawableStart == null ? 0 : drawableStart.hashCode())) * 31;
        Drawable drawableEnd = this.drawableEnd;
        int endPart = (startPart + (drawableEnd == null ? 0 : drawableEnd.hashCode())) * 31;
        Drawable drawableBottom = this.drawableBottom;
        int bottomPart = (endPart + (drawableBottom == null ? 0 : drawableBottom.hashCode())) * 31;
        Drawable drawableTop = this.drawableTop;
        int topPart = (bottomPart + (drawableTop == null ? 0 : drawableTop.hashCode())) * 31;
        boolean rtl = this.isRtlLayout;
        int rtlPart = (topPart + (rtl ? 1 : 0)) * 31;
        CharSequence description = this.contentDescription;
        // contentDescription is hashed without a null test, so it must be non-null here.
        int descriptionPart = (description.hashCode() + rtlPart) * 31;
        Integer compoundDrawablePadding = this.compoundDrawablePadding;
        int paddingPart = (descriptionPart + (compoundDrawablePadding == null ? 0 : compoundDrawablePadding.hashCode())) * 31;
        Integer iconWidth = this.iconWidth;
        int widthPart = (paddingPart + (iconWidth == null ? 0 : iconWidth.hashCode())) * 31;
        Integer iconHeight = this.iconHeight;
        int heightPart = (widthPart + (iconHeight == null ? 0 : iconHeight.hashCode())) * 31;
        Integer compoundDrawablePaddingRes = this.compoundDrawablePaddingRes;
        int paddingResPart = (heightPart + (compoundDrawablePaddingRes == null ? 0 : compoundDrawablePaddingRes.hashCode())) * 31;
        Integer tintColor = this.tintColor;
        int tintPart = (paddingResPart + (tintColor == null ? 0 : tintColor.hashCode())) * 31;
        Integer widthRes = this.widthRes;
        int widthResPart = (tintPart + (widthRes == null ? 0 : widthRes.hashCode())) * 31;
        Integer heightRes = this.heightRes;
        int heightResPart = (widthResPart + (heightRes == null ? 0 : heightRes.hashCode())) * 31;
        Integer squareSizeRes = this.squareSizeRes;
        // The last field is added without a further multiply. With every other field null, false
        // or empty, squareSizeRes = 5 gives 5, while heightRes = 2 alone gives 2*31 = 62.
        if (squareSizeRes != null) {
            squareSizeResHash = squareSizeRes.hashCode();
        }
        return heightResPart + squareSizeResHash;
    }

    /**
     * Prints every field in declaration order, with the Drawables shown through their own
     * toString.
     */
    public String toString() {
        Integer drawableStartRes = this.drawableStartRes;
        Integer drawableEndRes = this.drawableEndRes;
        Integer drawableBottomRes = this.drawableBottomRes;
        Integer drawableTopRes = this.drawableTopRes;
        Drawable drawableStart = this.drawableStart;
        Drawable drawableEnd = this.drawableEnd;
        Drawable drawableBottom = this.drawableBottom;
        Drawable drawableTop = this.drawableTop;
        boolean rtl = this.isRtlLayout;
        return "VectorTextViewParams(drawableStartRes=" + drawableStartRes + ", drawableEndRes=" + drawableEndRes + ", drawableBottomRes=" + drawableBottomRes + ", drawableTopRes=" + drawableTopRes + ", drawableStart=" + drawableStart + ", drawableEnd=" + drawableEnd + ", drawableBottom=" + drawableBottom + ", drawableTop=" + drawableTop + ", isRtlLayout=" + rtl + ", contentDescription=" + this.contentDescription + ", compoundDrawablePadding=" + this.compoundDrawablePadding + ", iconWidth=" + this.iconWidth + ", iconHeight=" + this.iconHeight + ", compoundDrawablePaddingRes=" + this.compoundDrawablePaddingRes + ", tintColor=" + this.tintColor + ", widthRes=" + this.widthRes + ", heightRes=" + this.heightRes + ", squareSizeRes=" + this.squareSizeRes + ")";
    }
}
