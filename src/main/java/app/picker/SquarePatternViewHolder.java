/*
 * Keeps the preview image of a square-style pattern row, found once by imageViewId, the same id
 * the line row uses.
 */
package app.picker;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galleto.thien.paint.R;

public final class SquarePatternViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;

    public SquarePatternViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.imageViewId);
        this.imageView = (ImageView) findViewById;
    }
}
