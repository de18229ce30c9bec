/*
 * Offsets cells of a three-row horizontal grid such as the one in GeometryDialog. Cells below the
 * first row get spacing on top, cells right of the first column get twice that spacing on the
 * left, and right and bottom offsets are never set.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import runtime.NullCheckUtils;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        NullCheckUtils.requireNotNullParam(outRect, "outRect");
        NullCheckUtils.requireNotNullParam(view, "view");
        NullCheckUtils.requireNotNullParam(parent, "parent");
        NullCheckUtils.requireNotNullParam(state, "state");

        int position = parent.getChildAdapterPosition(view);

        // Example: with spacing 24, position 4 gives column 1 and row 1, so left 48 and top 24;
        // position 0 gets no offset.
        int column = position / 3;
        int row = position % 3;
        int top = (row > 0) ? spacing : 0;
        int left = (column > 0) ? spacing * 2 : 0;

        outRect.left = left;
        outRect.top = top;
    }
}
