package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import runtime.NullCheckUtils;

import workimpl.PackUpdateTask;

import java.util.ArrayList;

/**
 * Holds the registered sync callbacks and the once-only syncStarted flag. The static instance
 * field is set by PaintApplication.
 */
public final class StickerSyncManager {

    public final Context context;
    public final ArrayList pendingCallbacks;
    public boolean syncStarted;
    public static StickerSyncManager instance;
    public final Handler handler;

    public StickerSyncManager(Context context) {
        this.context = context;
        pendingCallbacks = new ArrayList<>();
        // Bound to the main looper, so posted pack updates run on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public final void onPackageSynced(String pack, boolean value) {
        NullCheckUtils.checkNotNullParameter(pack, "pack");
        handler.post(new PackUpdateTask(this, 1, pack, value));
    }
}
