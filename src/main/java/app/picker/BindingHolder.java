/*
 * Wraps an item binding as a RecyclerView view holder whose item view is the binding's root,
 * keeping the binding itself reachable for later binding.
 */
package app.picker;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemBinding;

public final class BindingHolder extends RecyclerView.ViewHolder {

    public final ItemBinding binding;

    public BindingHolder(ItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
