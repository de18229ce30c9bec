package app.dialog;

import android.graphics.Typeface;

import app.ads.StorageUtils;
import app.misc.FontLoader;

/**
 * Applies a loaded Typeface to the tvResult TextView.
 * Action 0 also tags the view with the font id and refreshes the preview;
 * any other action caches the Typeface under its font key.
 */
public final class TypefaceApplier implements Runnable {
    public final int action;
    public final TextDialogFragment fragment;
    public final Typeface typeface;
    public final int fontId;

    public TypefaceApplier(TextDialogFragment fragment,
                           Typeface typeface,
                           int fontId,
                           int action) {
        this.action = action;
        this.fragment = fragment;
        this.typeface = typeface;
        this.fontId = fontId;
    }

    @Override
    public final void run() {
        // Touches views, so callers post it with runOnUiThread.
        switch (action) {
            case 0:
                fragment.resultView.setTypeface(typeface);
                // This untagged setTag is separate from the R.id.font_name_tag tag that
                // FontLoadCallback2 checks.
                fragment.resultView.setTag(fontId);
                fragment.updateGradientPreview();
                return;
            default:
                fragment.resultView.setTypeface(typeface);
                // Only this branch caches, so later loads of the same font id can reuse the
                // Typeface.
                String key = StorageUtils.getFontName(fontId);
                FontLoader.fontCache.put(key, typeface);
                return;
        }
    }
}
