package app.ads;

/**
 * A screen that follows the sticker-pack sync: StickerSyncManager calls it on the main thread when
 * the sync starts, when a pack is updated and when the sync finishes.
 */
public interface StickerSyncCallback {
    void updateLoadingState();
}
