/*
 * Adds spacing around RecyclerView items. Every item gets half the spacing above and below and the
 * full spacing on its right, and only adapter position 0 also gets it on the left.
 */
package app.filter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import runtime.NullCheckUtils;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int variant;

    public SpacingItemDecoration(int spacing, int variant) {
        this.variant = variant;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Both variant branches run identical checks and set identical offsets, so the variant
        // value does not change the result.
        switch (this.variant) {
            case 0:
                NullCheckUtils.checkNotNullParameter(rect, "outRect");
                NullCheckUtils.checkNotNullParameter(view, "view");
                NullCheckUtils.checkNotNullParameter(recyclerView, "parent");
                NullCheckUtils.checkNotNullParameter(state, "state");
                int position = recyclerView.getChildAdapterPosition(view);
                // Only the first item gets spacing on its leading edge
                if (position == 0) {
                    // With spacing 20, the first item gets (20, 10, 20, 10) and later items get
                    // (0, 10, 20, 10), so neighbours sit 20 apart. Integer division makes an odd
                    // spacing of 15 give 7 on top and bottom.
                    rect.set(spacing, spacing / 2, spacing, spacing / 2);
                } else {
                    rect.set(0, spacing / 2, spacing, spacing / 2);
                }
                break;
            default:
                NullCheckUtils.checkNotNullParameter(rect, "outRect");
                NullCheckUtils.checkNotNullParameter(view, "view");
                NullCheckUtils.checkNotNullParameter(recyclerView, "parent");
                NullCheckUtils.checkNotNullParameter(state, "state");
                int position1 = recyclerView.getChildAdapterPosition(view);
                if (position1 == 0) {
                    rect.set(spacing, spacing / 2, spacing, spacing / 2);
                } else {
                    rect.set(0, spacing / 2, spacing, spacing / 2);
                }
                break;
        }
    }
}
