package app.filter;

import android.widget.FrameLayout;

import androidx.appcompat.app.d_2;
import androidx.recyclerview.widget.RecyclerView;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public final d_2 binding;
    /**
     * The single view type for this holder.
     */
    public static final int viewType = 0;

    /**
     * binding.d must be a FrameLayout, or the cast throws ClassCastException.
     */
    public FilterViewHolder(d_2 binding) {
        super((FrameLayout) binding.d);
        this.binding = binding;
    }
}
