package workimpl;

import app.ads.StickerSyncCallback;
import app.ads.StickerSyncManager;

import java.util.ArrayList;

/**
 * Posted to the main thread by StickerSyncManager when a sticker pack was synced (ok) or failed,
 * and by the worker with no pack when the whole sync finished: every registered callback updates
 * its loading state.
 */
public final class PackUpdateTask implements Runnable {
    public final StickerSyncManager manager;
    public final String pack;
    public final boolean ok;

    public PackUpdateTask(StickerSyncManager manager, int kind, String pack, boolean ok) {
        this.manager = manager;
        this.pack = pack;
        this.ok = ok;
    }

    @Override
    public void run() {
        for (Object callback : new ArrayList<>(manager.pendingCallbacks)) {
            ((StickerSyncCallback) callback).updateLoadingState();
        }
    }
}
