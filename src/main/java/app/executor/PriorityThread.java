package app.executor;

import android.os.Process;

/**
 * Thread that lowers its own priority before running the task it was given.
 */
public final class PriorityThread extends Thread
{
    public PriorityThread(Runnable runnable) {
        super(runnable);
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // Runs with a lowered priority, just above background
        Process.setThreadPriority(9);
        // Priority is set first, so the whole task runs at the lowered level.
        super.run();
    }
}
