/*
 * RecyclerView adapter for a sticker list. Items with an empty path and pack become placeholder
 * loading rows. Every other item becomes a sticker row with an image and a check icon. Disabled
 * stickers are drawn grey and half transparent with an "off" check icon. The attached RecyclerView
 * is kept only between attach and detach.
 */
package app.dialog;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.model.ItemSticker;
import com.galleto.thien.paint.R;

import java.util.ArrayList;
import java.util.List;

public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Non-null only while the adapter is attached to a RecyclerView.
     */
    public RecyclerView recyclerView;
    public final List items;
    public final StickerPack clickListener;

    /**
     * The list is kept by reference, so later changes to it must be followed by notify calls.
     */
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
        ItemSticker itemSticker = (ItemSticker) items.get(i);
        // Both path and pack must be non-null, or length() throws.
        boolean isPathEmpty = itemSticker.path.length() == 0;
        boolean isPackEmpty = itemSticker.pack.length() == 0;

        // Type 0 only when both are empty. For example, path "" with pack "x" is still a sticker
        // row (type 1).
        return isPathEmpty && isPackEmpty ? 0 : 1;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        int checkIcon;
        // Placeholder holders have nothing to bind.
        if (holder instanceof StickerViewHolder) {
            ItemSticker itemSticker = (ItemSticker) items.get(i);
            if (itemSticker.disable) {
                StickerViewHolder rowHolder = (StickerViewHolder) holder;
                ColorMatrix colorMatrix = new ColorMatrix();
                // Saturation 0 makes the image greyscale, and alpha 128 is about half of the full
                // 255.
                colorMatrix.setSaturation(0.0f);
                rowHolder.imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                rowHolder.imageView.setImageAlpha(128);
                checkIcon = R.drawable.ic_24uncheck_off;
            } else {
                StickerViewHolder rowHolder = (StickerViewHolder) holder;
                // The filter and alpha are reset because holders are recycled. A row used earlier
                // by a disabled item would otherwise stay grey.
                rowHolder.imageView.setColorFilter(null);
                rowHolder.imageView.setImageAlpha(255);
                boolean z = itemSticker.select;
                // select matters only for enabled items; disabled items always show
                // ic_24uncheck_off.
                if (!z) {
                    checkIcon = R.drawable.ic_24uncheck;
                } else {
                    checkIcon = R.drawable.ic_24checked;
                }
            }

            ((StickerViewHolder) holder).checkBox.setImageResource(checkIcon);

            // Glide replaces any earlier request on this ImageView, so a recycled row does not
            // show the previous sticker.
            Glide.with(holder.itemView.getContext())
                    .load(itemSticker.path)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .into(((StickerViewHolder) holder).imageView);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0 inflates loading_item into an EmptyViewHolder without a click listener.
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loading_item, viewGroup, false);
            return new EmptyViewHolder(inflate);
        }
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker, viewGroup, false);
        inflate2.setOnClickListener(new com.google.android.material.datepicker.d_2(this, 11) );
        return new StickerViewHolder(inflate2);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared so the adapter holds no reference to a RecyclerView it has left.
        this.recyclerView = null;
    }
}
