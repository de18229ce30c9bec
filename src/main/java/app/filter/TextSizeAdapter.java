/*
 * Lists size strings as text rows and sends the string of the tapped row to a callback.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galleto.thien.paint.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The text dialog's size list: one row per size, a tap hands the size (as written) to onSelect.
 */
public final class TextSizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<String> sizes;
    /**
     * The callback is a raw Function1; it gets the size string unparsed, and anything it returns
     * is discarded.
     */
    public final Function1 onSelect;

    public TextSizeAdapter(List<String> sizes, Function1 onSelect) {
        this.sizes = sizes;
        this.onSelect = onSelect;
    }

    @Override
    public int getItemCount() {
        return sizes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_size, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            // The click listener is set once per holder and looks the position up on each tap, so
            // the reported size follows recycling.
            int position = holder.getAdapterPosition();
            // A tap during removal or before layout reports NO_POSITION and is dropped.
            if (position != RecyclerView.NO_POSITION) {
                onSelect.invoke(sizes.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(sizes.get(position));
    }
}
