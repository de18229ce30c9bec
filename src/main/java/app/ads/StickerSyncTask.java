/*
 * Runnable that carries out one operation on a StickerSyncManager's callback list, chosen by
 * action. Action 0 registers a callback and starts the sync worker the first time, 1 only
 * registers, and any other value unregisters. The manager's pendingCallbacks list and syncStarted
 * flag are the shared state, and this class takes no lock on them.
 */
package app.ads;

import com.galleto.thien.paint.services.StickerSyncDataWorker;

import runtime.NullCheckUtils;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.Collections;

public final class StickerSyncTask implements Runnable {

    public final int action;

    public final StickerSyncCallback callback;

    public final StickerSyncManager manager;

    public StickerSyncTask(StickerSyncManager manager, StickerSyncCallback callback, int action) {
        this.action = action;
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * The two-argument form means action 0: register, then start the sync if it has not started.
     */
    public StickerSyncTask(StickerSyncManager manager, StickerSyncCallback fragment) {
        this(manager, fragment, 0);
    }

    @Override
    public final void run() {
        int currentAction = action;
        StickerSyncCallback currentCallback = callback;
        StickerSyncManager owner = manager;
        switch (currentAction) {
            case 0:
                // Register the callback and start the sync worker only once
                NullCheckUtils.checkNotNullParameter(owner, "this$0");
                ArrayList<StickerSyncCallback> callbacks = owner.pendingCallbacks;
                // A null callback is allowed here and only triggers the one-time start. A callback
                // already in the list is not added twice.
                if (currentCallback != null && !callbacks.contains(currentCallback)) {
                    callbacks.add(currentCallback);
                }
                // Once the sync has started, a later call only refreshes its own callback and
                // enqueues nothing, and nothing in this class clears the flag. Example: a run with
                // A adds A, sets the flag, notifies A and enqueues one worker; a later run with B
                // adds B and notifies only B.
                if (owner.syncStarted) {
                    if (currentCallback != null) {
                        currentCallback.updateLoadingState();
                        return;
                    }
                    return;
                }
                owner.syncStarted = true;
                // Every registered callback is notified before the worker is enqueued, not just
                // the current one.
                for (StickerSyncCallback item : callbacks) {
                    item.updateLoadingState();
                }
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(StickerSyncDataWorker.class).build();
                WorkManager.getInstance(owner.context).enqueue(Collections.singletonList(request));
                return;
            case 1:
                NullCheckUtils.checkNotNullParameter(owner, "this$0");
                // Unlike action 0, this action and the removal below take a callback that is
                // passed through the parameter check.
                NullCheckUtils.checkNotNullParameter(currentCallback, "$callback");
                ArrayList<StickerSyncCallback> registered = owner.pendingCallbacks;
                if (!registered.contains(currentCallback)) {
                    registered.add(currentCallback);
                    return;
                }
                return;
            default:
                NullCheckUtils.checkNotNullParameter(owner, "this$0");
                NullCheckUtils.checkNotNullParameter(currentCallback, "$callback");
                // Any action other than 0 and 1, such as 2, removes the callback; removing one
                // that is not registered leaves the list unchanged.
                owner.pendingCallbacks.remove(currentCallback);
                return;
        }
    }
}
