package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvotor.filterimage.SelectableImageView;

/** The view binding of layout item_filter, as FilterViewHolder holds it: the root, image and name. */
public final class ItemFilterBinding {
    public final FrameLayout root;
    public final SelectableImageView image;
    public final TextView name;

    public ItemFilterBinding(FrameLayout root, SelectableImageView image, TextView name) {
        this.root = root;
        this.image = image;
        this.name = name;
    }
}
