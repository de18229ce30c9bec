package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.ViewHolder rejects a null item view, so this constructor throws.
 */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    protected EmptyViewHolder() {
        super(null);
    }
}
