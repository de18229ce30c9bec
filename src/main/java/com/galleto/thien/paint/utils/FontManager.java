/*
 * Loads typefaces from the app's font assets, caches them, and wraps text in a span that applies a
 * typeface, colour and size. The createWithFont overloads build a TypefaceSpan covering the whole
 * text, and the span's constructor calls getFont. getFont first swaps the script font for a
 * language-specific file through getFontName, then reads the cache or loads the asset and stores
 * it. A failed load is logged and yields null, and the span then leaves the paint's typeface alone
 * while still setting colour and size.
 */
package com.galleto.thien.paint.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.Log;

import com.galleto.thien.paint.PaintApplication;
import com.galleto.thien.paint.R;

public final class FontManager {
    public static final String ROBOTO_LIGHT = "Roboto-Light.ttf";
    public static final String DANCING_SCRIPT_REGULAR = "DancingScript-Regular.ttf";

    private static final String VIET_NAM = "vietnam";

    private static final String PORTUGAL = "portugal";

    private static final String ENGLISH = "english";

    /**
     * Keyed by the resolved asset name, not the requested one, so the Vietnamese script file and
     * the default script file are cached separately.
     */
    private static final LruCache<String, Typeface> TYPEFACE_LRU_CACHE;

    /**
     * Holds at most ten typefaces, because the library's default sizeOf counts one per entry.
     */
    private static final int MAX = 10;

    static {
        TYPEFACE_LRU_CACHE = new LruCache<>(MAX);
    }

    private FontManager() {
    }

    public static void clearCache() {
        TYPEFACE_LRU_CACHE.evictAll();
    }

    /**
     * Exclusive flags at both ends mean text later inserted at either edge does not take on the
     * font; this overload keeps the span's default black colour and size 25.
     */
    public static CharSequence createWithFont(Context context, CharSequence charSequence, String fontName) {
        SpannableString spannableString = new SpannableString(charSequence);
        TypefaceSpan typefaceSpan = new TypefaceSpan(context, fontName);
        spannableString.setSpan(
                typefaceSpan,
                0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannableString;
    }

    public static CharSequence createWithFont(Context context, CharSequence charSequence, String fontName, int color) {
        SpannableString spannableString = new SpannableString(charSequence);
        TypefaceSpan typefaceSpan = new TypefaceSpan(context, fontName);
        typefaceSpan.withColor(color);
        spannableString.setSpan(
                typefaceSpan,
                0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannableString;
    }

    /**
     * A textSize of zero or less is replaced by 20 in withTextSize.
     */
    public static CharSequence createWithFont(Context context, CharSequence charSequence, String fontName, int color, float textSize) {
        SpannableString spannableString = new SpannableString(charSequence);
        TypefaceSpan typefaceSpan = new TypefaceSpan(context, fontName);
        typefaceSpan.withColor(color).withTextSize(textSize);
        spannableString.setSpan(
                typefaceSpan,
                0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannableString;
    }

    public static Typeface getFont(Context context, final String fontName) {
        String newLabel = getFontName(fontName);

        Log.d("Font Manager", "font name = " + newLabel);
        // On a cache miss, including after an earlier failed load, the asset is read again; a
        // failed read stores nothing, so the next call retries.
        Typeface typeface = TYPEFACE_LRU_CACHE.get(newLabel);

        if (typeface == null) {
            try {
                // Reads from the font folder under assets, for example "font/Roboto-Light.ttf".
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "font/" + newLabel);
                TYPEFACE_LRU_CACHE.put(newLabel, typeface);
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }

        return typeface;
    }

    /**
     * Only DANCING_SCRIPT_REGULAR is remapped, and only when the language string resource equals
     * "vietnam"; every other name or language returns the input unchanged.
     */
    private static String getFontName(final String fontName) {
        String newLabel;

        if (DANCING_SCRIPT_REGULAR.equals(fontName)) {
            // The language comes from the application context, so it follows that context's
            // resource configuration, not the caller's.
            Context context = PaintApplication.getAppContext();

            String language = context.getString(R.string.language);
            Log.d("Font Manager", "language = " + language);

            if (VIET_NAM.equals(language)) {
                newLabel = "scripti_vn.ttf";
            } else if (PORTUGAL.equals(language)) {
                newLabel = fontName;
            } else {
                newLabel = fontName;
            }
        } else {
            newLabel = fontName;
        }

        return newLabel;
    }

    /**
     * Applies a typeface, colour and size to text; updateMeasureState and updateDrawState set all
     * three, so text is drawn as it was measured.
     */
    public static class TypefaceSpan extends MetricAffectingSpan {
        private int mColor = Color.BLACK;
        private float mTextSize = FontManager.TypefaceSpan.DEFAULT_TEXT_SIZE;
        private static final float DEFAULT_TEXT_SIZE = 25;
        private Typeface mTypeface;

        public TypefaceSpan(Context context, String typefaceName) {
            mTypeface = FontManager.getFont(context, typefaceName);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // Sub-pixel positioning is switched on here only together with a loaded typeface,
            // while updateMeasureState sets it in every case.
            if (mTypeface != null) {
                textPaint.setTypeface(mTypeface);

                int flags = textPaint.getFlags();
                flags |= Paint.SUBPIXEL_TEXT_FLAG;
                textPaint.setFlags(flags);
            }
            textPaint.setColor(mColor);
            textPaint.setTextSize(mTextSize);
        }

        @Override
        public void updateMeasureState(TextPaint textPaint) {
            if (mTypeface != null) {
                textPaint.setTypeface(mTypeface);
            }

            textPaint.setColor(mColor);
            textPaint.setTextSize(mTextSize);

            int flags = textPaint.getFlags();
            flags |= Paint.SUBPIXEL_TEXT_FLAG;
            textPaint.setFlags(flags);
        }

        public TypefaceSpan withColor(int color) {
            mColor = color;
            return this;
        }

        /**
         * Example: withTextSize(0f) or withTextSize(-3f) leaves the size at 20, not at the 25
         * default.
         */
        public TypefaceSpan withTextSize(float textSize) {
            mTextSize = textSize;
            if (mTextSize <= 0) {
                mTextSize = 20.0f;
            }
            return this;
        }

    }

}
