package app.dialog;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n1_2;

import app.imagecache.DiskCachePolicy;
import app.model.ItemSticker;
import com.galleto.thien.paint.R;

import java.util.ArrayList;
import java.util.List;

/**
 * recyclerView is held only between attach and detach and is null otherwise.
 */
public final class StickerAdapter extends androidx.recyclerview.widget.i0_2 {

    public RecyclerView recyclerView;
    public final List items;
    public final StickerPack clickListener;

    public StickerAdapter(ArrayList items, StickerPack clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Both path and pack must be non-null. Type 0 (the loading row) applies only when both are
        // empty; anything else is a sticker row.
        ItemSticker itemSticker = (ItemSticker) items.get(i);
        boolean isPathEmpty = itemSticker.path.length() == 0;
        boolean isPackEmpty = itemSticker.pack.length() == 0;

        return isPathEmpty && isPackEmpty ? 0 : 1;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(n1_2 holder, int i) {
        int checkIcon;
        // Only sticker rows are bound; loading rows are left as inflated.
        if (holder instanceof ColorViewHolder) {
            ItemSticker itemSticker = (ItemSticker) items.get(i);
            // A disabled sticker is grayscaled at half opacity (128 of 255) and shows the off icon
            // regardless of its select flag.
            if (itemSticker.disable) {
                ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0.0f);
                colorViewHolder.imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                colorViewHolder.imageView.setImageAlpha(128);
                checkIcon = R.drawable.ic_24uncheck_off;
            } else {
                ColorViewHolder colorViewHolder2 = (ColorViewHolder) holder;
                // Filter and alpha are reset because holders are recycled; otherwise a row that
                // was once disabled would stay gray.
                colorViewHolder2.imageView.setColorFilter(null);
                colorViewHolder2.imageView.setImageAlpha(255);
                boolean z = itemSticker.select;
                if (!z) {
                    checkIcon = R.drawable.ic_24uncheck;
                } else {
                    checkIcon = R.drawable.ic_24checked;
                }
            }

            ((ColorViewHolder) holder).checkBox.setImageResource(checkIcon);

            com.bumptech.glide.o_2 glide = com.bumptech.glide.b_2.d(holder.itemView.getContext());
            ((com.bumptech.glide.m_2) ((com.bumptech.glide.m_2) new com.bumptech.glide.m_2(glide.c, glide, Drawable.class, glide.d)
                    .A(itemSticker.path)
                    .d(DiskCachePolicy.standard))
                    .o(false))
                    .y(((ColorViewHolder) holder).imageView);
        }
    }

    @Override
    public final n1_2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Must agree with getItemViewType: 0 inflates the loading row, and every other type a
        // clickable sticker row.
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loading_item, viewGroup, false);
            return new EmptyViewHolder(inflate);
        }
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker, viewGroup, false);
        inflate2.setOnClickListener(new com.google.android.material.datepicker.d_2(this, 11) );
        return new ColorViewHolder(inflate2);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
