package androidx.appcompat.app;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvotor.filterimage.SelectableImageView;

/** The view binding of layout item_filter, as FilterViewHolder holds it: d the root, image and name. */
public final class d_2 {
    public final FrameLayout d;
    public final SelectableImageView image;
    public final TextView name;

    public d_2(FrameLayout root, SelectableImageView image, TextView name) {
        this.d = root;
        this.image = image;
        this.name = name;
    }
}
