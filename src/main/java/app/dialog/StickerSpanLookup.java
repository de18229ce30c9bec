/*
 * Gives items of view type 0 in the category's sticker adapter three grid spans and every other
 * item one span.
 */
package app.dialog;

import runtime.NullCheckUtils;

public final class StickerSpanLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    public final CategoryFragment owner;

    public StickerSpanLookup(CategoryFragment categoryFragment) {
        super();
        this.owner = categoryFragment;
    }

    @Override
    public final int getSpanSize(int position) {
        StickerAdapter stickerAdapter = this.owner.categoryData;
        // Until categoryData is set, every item gets one span.
        if (stickerAdapter != null) {
            NullCheckUtils.checkNotNull(stickerAdapter);
            return stickerAdapter.getItemViewType(position) == 0 ? 3 : 1;
        }
        return 1;
    }
}
