/*
 * Receives a typeface downloaded for one font name and stores it in FontLoader.fontCache. It then
 * applies the typeface to the row's text view, but only if the holder's tag still equals the name
 * this callback was made for. The check matters because recycled holders may be rebound to another
 * font while the download runs.
 */
package app.picker;

import android.graphics.Typeface;

import androidx.appcompat.widget.AppCompatTextView;

import app.misc.FontLoader;

import java.util.Objects;

public final class FontLoadCallback extends app.dialog.FontLoadCallback {

    public final String fontName2;
    public final FontViewHolder holder;
    public final AppCompatTextView view;

    public FontLoadCallback(String fontName, FontViewHolder holder, AppCompatTextView view) {
        super(fontName);
        this.fontName2 = fontName;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onFontLoaded(String fontName, Typeface typeface) {
        FontLoader.fontCache.put(fontName, typeface);
        Object tag = this.holder.itemView.getTag();
        // only apply if the holder still shows the font this request was made for
        if (Objects.equals(this.fontName2, tag)) {
            this.view.setTypeface(typeface);
        }
    }

}
