/*
 * Binds a list of background items to grid cells, loading each item's url with Glide, and sends
 * the tapped item to the host.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galleto.thien.paint.R;

import java.util.List;

import app.misc.PhotoPickerHost;
import app.model.BackgroundItem;

/**
 * The photo library's grid: each row shows the photo at its url, and a tap hands the photo to the
 * host.
 */
public final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemCount, binding and taps all read this same list.
     */
    public final List<BackgroundItem> items;
    public final PhotoPickerHost host;

    public PhotoAdapter(List<BackgroundItem> items, PhotoPickerHost host) {
        this.items = items;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            // The position is read at tap time, so a recycled view reports the row it shows now,
            // not the row it was created for.
            int position = holder.getAdapterPosition();
            // NO_POSITION occurs while the row is being removed or is not yet laid out, and that
            // tap is ignored.
            if (position != RecyclerView.NO_POSITION) {
                host.onPhotoPicked(items.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.imageViewId);
        // centerCrop fills the cell and cuts off any overflow.
        Glide.with(image.getContext()).load(items.get(position).url).centerCrop().into(image);
    }
}
