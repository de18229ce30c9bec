/*
 * Wraps an item-filter view binding as a RecyclerView row holder, so adapters reach the row's
 * views through the binding field.
 */
package app.filter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemFilterBinding;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public final ItemFilterBinding binding;
    public static final int viewType = 0;

    /**
     * The binding's root is the item view.
     */
    public FilterViewHolder(ItemFilterBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
