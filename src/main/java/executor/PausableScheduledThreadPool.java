/*
 * A scheduled thread pool whose workers block before each task while a paused flag is set. pause
 * sets the flag. resume clears it and signals every waiting worker. beforeExecute waits on the
 * condition in a loop until the flag is clear. All three read or write the flag only while holding
 * the same lock. The create factory builds a one-worker pool whose DiscardPolicy drops rejected
 * tasks without throwing.
 */
package executor;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public class PausableScheduledThreadPool extends ScheduledThreadPoolExecutor implements PausableScheduledExecutorService {

    private boolean paused;
    private final java.util.concurrent.locks.ReentrantLock lock = new java.util.concurrent.locks.ReentrantLock();
    private final java.util.concurrent.locks.Condition resumedCondition = lock.newCondition();

    public PausableScheduledThreadPool(int poolSize, ThreadFactory factory) {
        super(poolSize, factory, new ThreadPoolExecutor.DiscardPolicy());
    }


    public static PausableScheduledExecutorService create(ThreadFactory factory) {
        return new PausableScheduledThreadPool(1, factory);
    }

    @Override
    public void resume() {
        lock.lock();
        try {
            paused = false;
            resumedCondition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    protected void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        lock.lock();
        try {
            while (paused) {
                resumedCondition.await();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt status that await cleared; beforeExecute then returns, so the
            // task runs even if the pool is still paused.
            thread.interrupt();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void pause() {
        lock.lock();
        try {
            paused = true;
        } finally {
            lock.unlock();
        }
    }
}
