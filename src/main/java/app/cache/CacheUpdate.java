package app.cache;

/**
 * A page of the sticker dialog, told when the shared selection (PaintViewModel.list) changed.
 */
public interface CacheUpdate {
    void onSelectionChanged();
}
