package app.picker;

import android.os.Handler;
import android.widget.LinearLayout;

import bindings.SingleViewBinding;

/**
 * A FontViewHolder built from a SingleViewBinding whose root must be a LinearLayout.
 */
public final class FontTextViewHolder extends FontViewHolder {

    public FontTextViewHolder(SingleViewBinding binding, Handler handler) {
        super((LinearLayout) binding.root, handler);
    }

}
