package app.dialog;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;

import com.galleto.thien.paint.R;

/**
 * Applies a loaded font to the result view of a TextDialogFragment
 * on the UI thread.
 */
public final class FontLoadCallback2 extends FontLoadCallback {
    public final TextDialogFragment fragment;
    public final int fontId;

    public FontLoadCallback2(final String url,
                             final TextDialogFragment fragment,
                             final int fontId) {
        super(url);
        this.fragment = fragment;
        this.fontId = fontId;
    }

    @Override
    public final void onFontLoaded(@NonNull final String fontName,
                                   @NonNull final Typeface typeface) {
        // The result view must still carry this font's name and the fragment must be visible.
        // Otherwise a late load is dropped.
        View resultView = fragment.resultView;
        // Only apply if result view is still showing the same font
        if (fontName.equals(resultView.getTag(R.id.font_name_tag))
                && fragment.isVisible()) {
            // requireActivity would throw if detached, and the isVisible check above rules that
            // out.
            fragment.requireActivity().runOnUiThread(
                    new TypefaceApplier(fragment, typeface, fontId, 0));
        }
    }
}
