/*
 * Adapts a font-request callback. A failed request is ignored, and a non-null typeface is
 * forwarded with the name given at construction.
 */
package app.dialog;

import android.graphics.Typeface;

public abstract class FontLoadCallback extends androidx.core.provider.FontsContractCompat.FontRequestCallback {

    public final String fontName;

    public FontLoadCallback(String str) {
        this.fontName = str;
    }

    @Override
    public final void onTypefaceRequestFailed(int reason) {
    }

    @Override
    public final void onTypefaceRetrieved(Typeface typeface) {
        if (typeface != null) {
            onFontLoaded(fontName, typeface);
        }
    }

    public abstract void onFontLoaded(String str, Typeface typeface);
}
