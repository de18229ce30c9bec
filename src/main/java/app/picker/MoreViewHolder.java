/*
 * Holds the trailing row, whose binding root must be a LinearLayout; it keeps no references to
 * child views.
 */
package app.picker;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.SingleViewBinding;

public final class MoreViewHolder extends RecyclerView.ViewHolder {

    public MoreViewHolder(SingleViewBinding binding) {
        super((LinearLayout) binding.root);
    }

}
