/*
 * Builds threads by wrapping each task, together with this factory, in a j_2 object and asking the
 * wrapped factory for a thread. The resulting thread is then named from a fixed "glide-" tag, the
 * prefix and a per-factory counter. The defaults are taken from ThreadDefaults when the factory is
 * built.
 */
package app.executor;

import androidx.appcompat.widget.j_2;

import app.threading.BaseThreadFactory;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory
{
    /**
     * Starts at 0. getAndIncrement hands each thread a distinct number, even when several threads
     * request new threads at once.
     */
    public final AtomicInteger threadCount;

    public final ThreadFactory delegate;
    public final ThreadDefaults defaults;
    public final boolean daemon;
    public final String namePrefix;

    public NamedThreadFactory(BaseThreadFactory delegate, String namePrefix, boolean aDaemon) {
        AtomicInteger atomicInteger = new AtomicInteger();
        this.threadCount = atomicInteger;
        this.delegate = delegate;
        this.namePrefix = namePrefix;
        this.defaults = ThreadDefaults.factoryDefaults;
        this.daemon = aDaemon;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        j_2 runnableFactory = new j_2(14,this,runnable);
        Thread result = this.delegate.newThread(runnableFactory);
        // For example, with the prefix "source" the first two threads are named
        // "glide-source-thread-0" and "glide-source-thread-1".
        result.setName("glide-" + this.namePrefix + "-thread-" + this.threadCount.getAndIncrement());
        return result;
    }
}
