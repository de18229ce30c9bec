/*
 * Shows preview items in two layouts, picked through the view type: items with shapeType 25 get a
 * square row and all others a line row. Binding loads each item's url into the row's image with
 * Glide. It also marks the row at selectedPosition as selected. Each click listener receives this
 * adapter and its holder.
 */
package app.picker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ItemSelectListener;


import com.galleto.thien.paint.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public final class PatternAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Java sets this to 0 by default, so the first row shows as selected until it is changed.
     */
    public int selectedPosition;
    public final List<PreviewItem> items;
    public final PreviewSelectListener callback;

    public PatternAdapter(ArrayList<PreviewItem> items, ItemSelectListener callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // items of type 25 use the square layout, all others the line layout
        return items.get(position).shapeType == 25 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        PreviewItem item = items.get(pos);

        ImageView imageView;
        // The holder class follows the view type: type 0 made a LinePatternViewHolder and type 1 a
        // SquarePatternViewHolder, so the else branch is the square case.
        if (holder instanceof LinePatternViewHolder) {
            imageView = ((LinePatternViewHolder) holder).imageView;
        } else {
            imageView = ((SquarePatternViewHolder) holder).imageView;
        }

        // Glide loads the item's url as a Drawable, fitted to the center of imageView.
        String url = item.url;
        Context context = imageView.getContext();
        // Glide ties the request to imageView, so a recycled row's earlier load is replaced by
        // this one.
        Glide.with(context).load(url).fitCenter().into(imageView);
        holder.itemView.setSelected(pos == selectedPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        final RecyclerView.ViewHolder holder;
        // Example: shapeType 25 gives view type 1 and the square layout, while any other value
        // gives 0 and the line layout.
        if (viewType == 0) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            view = from.inflate(R.layout.item_pattern_line, parent, false);
            holder = new LinePatternViewHolder(view);
        } else {
            LayoutInflater from2 = LayoutInflater.from(parent.getContext());
            view = from2.inflate(R.layout.item_pattern_square, parent, false);
            holder = new SquarePatternViewHolder(view);
        }
        holder.itemView.setOnClickListener(new com.google.android.material.snackbar.a(6, PatternAdapter.this, holder));
        return holder;
    }

}
