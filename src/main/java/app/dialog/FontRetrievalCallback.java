/*
 * Bridges ResourcesCompat font loading to a TextDialogFragment for one font id: success runs a
 * TypefaceApplier with action 1, which sets and caches the typeface, and failure calls
 * downloadFont. Neither path acts once the fragment is not visible.
 */
package app.dialog;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import androidx.core.content.res.ResourcesCompat;

/**
 * Applies a retrieved Typeface on the UI thread; when retrieval fails,
 * falls back to downloading the font.
 */
public final class FontRetrievalCallback extends ResourcesCompat.FontCallback {
    public final TextDialogFragment fragment;
    public final int fontId;

    public FontRetrievalCallback(final TextDialogFragment fragment,
                                 final int fontId) {
        super();
        this.fragment = fragment;
        this.fontId = fontId;
    }

    @Override
    public final void onFontRetrievalFailed(final int id) {
        if (fragment.isVisible()) {
            fragment.downloadFont(fontId);
        }
    }

    @Override
    public final void onFontRetrieved(@NonNull final Typeface typeface) {
        if (fragment.isVisible()) {
            fragment.requireActivity().runOnUiThread(
                    new TypefaceApplier(fragment, typeface, fontId, 1));
        }
    }
}
