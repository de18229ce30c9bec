/*
 * Keeps the shape image and the check-mark image of one row, each looked up by id once when the
 * holder is made, so binding does not search the view tree.
 */
package app.picker;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galleto.thien.paint.R;

public final class GeometryViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView itemImage;
    public final AppCompatImageView checkedImage;

    public GeometryViewHolder(View view) {
        super(view);
        this.itemImage = view.findViewById(R.id.itemImageId);
        this.checkedImage = view.findViewById(R.id.checkedImageId);
    }
}
