/*
 * Forwards every ExecutorService call, including lifecycle, submission, bulk invocation and
 * toString, to the ThreadPoolExecutor given at construction, and adds no behaviour of its own. The
 * queue, threads and shutdown state all belong to that one pool. Shutting down through this
 * wrapper therefore shuts down the pool for anyone else who holds it, and the reverse is also
 * true.
 */
package app.executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService
{
    public static volatile int activeCount;
    /**
     * Ten seconds converted to milliseconds, which gives 10000.
     */
    public static final long keepAliveMillis = TimeUnit.SECONDS.toMillis(10L);
    /**
     * Holds the pool typed only as ExecutorService. The field is final, so a wrapper always
     * targets the same pool for its whole life.
     */
    public final ExecutorService delegate;

    /**
     * The pool is stored as given, with no null check. A null pool would surface as a
     * NullPointerException on the first forwarded call.
     */
    public DelegatingExecutorService(ThreadPoolExecutor aThreadPoolExecutor) {
        super();
        this.delegate = aThreadPoolExecutor;
    }
    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, timeUnit);
    }
    @Override
    public final void execute(Runnable command) {
        this.delegate.execute(command);
    }
    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.delegate.invokeAll(collection);
    }
    @Override
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.invokeAll(collection,timeout,timeUnit);
    }
    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(collection);
    }
    @Override
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection,timeout,timeUnit);
    }
    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }
    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }
    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }
    @Override
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }
    @Override
    public final Future submit(Runnable command) {
        return this.delegate.submit(command);
    }
    @Override
    public final Future submit(Runnable command, Object result) {
        return this.delegate.submit(command, result);
    }
    @Override
    public final Future submit(Callable callable) {
        return this.delegate.submit(callable);
    }
    @Override
    public final String toString() {
        return delegate.toString();
    }
}
