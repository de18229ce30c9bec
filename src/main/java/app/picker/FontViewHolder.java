/*
 * Binds a font name into a row in three steps. It derives a short display label, tags the row with
 * the decoded name, and sets the typeface. The typeface comes either straight from
 * FontLoader.fontCache or later, when FontRepository.download calls back through FontLoadCallback.
 * The callback compares the tag, so a download that finishes after the row was rebound leaves the
 * new font's label alone.
 */
package app.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontRepository;

import app.misc.FontLoader;

import com.galleto.thien.paint.R;

import kotlin.text.StringsKt;

public class FontViewHolder extends RecyclerView.ViewHolder {

    public final Handler handler;

    public FontViewHolder(LinearLayout itemView, Handler handler) {
        super(itemView);
        this.handler = handler;
    }

    public final void bindFont(String fontName, boolean isSelected) {
        AppCompatTextView textView = this.itemView.findViewById(R.id.tvPreviewFont);
        if (textView != null) {
            // "&amp;" is turned into "&" first, so the '&' checks below find real separators.
            String fontText = StringsKt.replace(fontName, "&amp;", "&", true);
            String previewName;
            // for names like "key=value&...", show only the value between '=' and the first '&'
            if (StringsKt.indexOf(fontText, '&', 0, false) > 0) {
                int valueStart = StringsKt.indexOf(fontText, '=', 0, false);
                int valueEnd = StringsKt.indexOf(fontText, '&', 0, false);
                // Example: for "family=Roboto&weight=400", '=' is at 6 and '&' at 13, giving
                // "Roboto"; if there is no '=', or it comes after the first '&', the whole text is
                // shown.
                if (valueStart >= 0 && valueStart < valueEnd) {
                    previewName = fontText.substring(valueStart + 1, valueEnd);
                } else {
                    previewName = fontText;
                }
            } else {
                previewName = fontText;
            }

            textView.setText(previewName);
            // The tag holds fontText, the same value the FontLoadCallback below is created with,
            // so its comparison matches only while this row still shows this font.
            this.itemView.setTag(fontText);
            Typeface cachedTypeface = (Typeface) FontLoader.fontCache.get(fontName);
            if (cachedTypeface != null) {
                textView.setTypeface(cachedTypeface);
            } else {
                FontLoadCallback loadCallback = new FontLoadCallback(fontText, this, textView);
                Context context = this.itemView.getContext();
                FontRepository.download(context, fontText, this.handler, loadCallback);
            }
        }

        // The selection state is set even when tvPreviewFont is missing from the row.
        this.itemView.setSelected(isSelected);
    }
}
