/*
 * Adds even spacing around the items of a two-column grid, with a top margin on the first row only
 * and a bottom margin on every item.
 */
package app.picker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // two-column grid: split the spacing evenly between neighbouring columns
        int column = position % 2;

        // Example with spacing 16: column 0 gets left 16 and right 8, column 1 gets left 8 and
        // right 16, so the middle gap also totals 16.
        outRect.left = spacing - (column * spacing / 2);
        outRect.right = ((column + 1) * spacing) / 2;

        if (position < 2) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
