package app.picker;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.SingleViewBinding;

/**
 * Holder for the trailing "view more" row. The binding's root must be a LinearLayout.
 */
public final class MoreViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public MoreViewHolder(SingleViewBinding binding) {
        super((LinearLayout) binding.root);
    }

}
