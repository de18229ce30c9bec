/*
 * Keeps the preview image of a line-style pattern row, found once by imageViewId when the holder
 * is created and reused on every bind.
 */
package app.picker;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galleto.thien.paint.R;

public final class LinePatternViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;

    public LinePatternViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.imageViewId);
        this.imageView = (ImageView) findViewById;
    }
}
