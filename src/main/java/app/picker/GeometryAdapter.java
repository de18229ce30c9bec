/*
 * Lists a fixed set of shape icons, one row per entry of geometryIcons, each drawn as a vector
 * drawable. A check mark shows only on the row at selectedPosition. That field starts at -1, so no
 * row is checked until it is set, and a change shows only after the affected rows are re-bound.
 * Each click listener receives its holder and this adapter.
 */
package app.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.galleto.thien.paint.R;

public final class GeometryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public boolean vectorIcons;
    /**
     * Drawable resource ids in row order; both getItemCount and onBindViewHolder index this array,
     * so its length is the row count.
     */
    public final int[] geometryIcons = {R.drawable.ic_geometry_circle, R.drawable.ic_geometry_diamond,
            R.drawable.ic_geometry_ellipse, R.drawable.ic_geometry_hexagon, R.drawable.ic_geometry_pentagon,
            R.drawable.ic_geometry_rectangle, R.drawable.ic_geometry_square, R.drawable.ic_geometry_triangle,
            R.drawable.ic_geometry_star_1, R.drawable.ic_geometry_star_2, R.drawable.ic_geometry_star_3,
            R.drawable.ic_geometry_star_4, R.drawable.ic_cube_geometry, R.drawable.ic_cylinder_geometry,
            R.drawable.ic_parallelogram, R.drawable.ic_prism_triangular, R.drawable.ic_shape_square,
            R.drawable.ic_star_figure, R.drawable.ic_trapezoid_figure, R.drawable.ic_shape_rhombus,
            R.drawable.ic_geometry_fill_cirlce, R.drawable.ic_geometry_fill_polygon,
            R.drawable.ic_geometry_fill_rectangle, R.drawable.ic_geometry_fill_square,
            R.drawable.ic_geometry_fill_triangle, R.drawable.ic_geometry_filled_ellipse,
            R.drawable.ic_geometry_filled_triangle2, R.drawable.ic_geometry_heart};
    /**
     * -1 matches no position, so nothing is checked at first.
     */
    public int selectedPosition = -1;

    public GeometryAdapter() {}

    @Override
    public int getItemCount() {
        return this.geometryIcons.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GeometryViewHolder geometryHolder = (GeometryViewHolder) holder;
        int iconRes = this.geometryIcons[position];
        boolean selected = position == this.selectedPosition;
        AppCompatImageView itemImage = geometryHolder.itemImage;
        // Each bind builds a new drawable from the vector resource, using the item view's
        // resources.
        itemImage.setImageDrawable(VectorDrawableCompat.create(itemImage.getResources(), iconRes, null));
        // GONE rather than INVISIBLE, so an unchecked row's mark takes no layout space.
        geometryHolder.checkedImage.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_geometry, parent, false);
        final RecyclerView.ViewHolder holder = new GeometryViewHolder(view);
        holder.itemView.setOnClickListener(new com.google.android.material.snackbar.a(9, holder, GeometryAdapter.this));
        return holder;
    }

}
