/*
 * Shows every entry of ColorPalette.COLORS as a tinted button, keeps one selected position and
 * reports taps to a ColorSelectionListener. The click handler set up in onCreateViewHolder updates
 * selectedPosition and requests rebinds. onBindViewHolder then shows the check mark only where the
 * position matches.
 */
package app.paint.ui2;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.ColorPalette;

import com.galleto.thien.paint.R;

public final class ColorAdapter extends RecyclerView.Adapter<ColorViewHolder> {

    @NonNull
    public final ColorSelectionListener listener;

    /**
     * -1 means nothing is selected. It equals RecyclerView.NO_POSITION, which the click handler
     * tests before refreshing the old item.
     */
    public int selectedPosition;

    public ColorAdapter(@NonNull ColorSelectionListener listener) {
        this.listener = listener;
        selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return ColorPalette.COLORS.length;
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        final int color = ColorPalette.COLORS[position];
        final boolean isSelected = (position == selectedPosition);

        holder.colorButton.setBackgroundTintList(ColorStateList.valueOf(color));
        holder.checkImage.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color_v2, parent, false);

        final ColorViewHolder holder = new ColorViewHolder(itemView);

        holder.colorButton.setOnClickListener(v -> {
            final int pos = holder.getBindingAdapterPosition();
            // Ignores taps while the holder has no adapter position, so the colour array is never
            // indexed with -1.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }

            final int oldPosition = selectedPosition;
            selectedPosition = pos;

            // Rebinding both items moves the check mark: tapping 4 while 2 is selected hides it on
            // 2 and shows it on 4.
            if (oldPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(oldPosition);
            }
            notifyItemChanged(selectedPosition);

            listener.onColorSelected(ColorPalette.COLORS[selectedPosition]);
        });

        return holder;
    }
}
