package executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A fixed-size thread pool whose workers wait before running a task while the pool is paused,
 * using a lock and a condition.
 */
public class PausableThreadPool extends ThreadPoolExecutor implements PausableExecutorService {

    /**
     * Read and written only while holding lock, so it needs no volatile.
     */
    private boolean paused;
    private ReentrantLock lock = new ReentrantLock();
    private Condition resumedCondition = lock.newCondition();


    public PausableThreadPool(int poolSize, ThreadFactory factory) {
        // Equal core and maximum sizes keep the pool fixed, and the unbounded queue accepts tasks
        // while paused. poolSize must be at least 1.
        super(poolSize, poolSize, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(), factory);
    }

    public static PausableThreadPool create(ThreadFactory factory) {
        // Single worker, so tasks run one at a time.
        return new PausableThreadPool(1, factory);
    }

    /**
     * Clears the paused flag and wakes up all waiting workers.
     */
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
            // block the worker until the pool is resumed
            while (paused) {
                // Looping re-checks paused after every wakeup, including spurious ones.
                resumedCondition.await();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the task, which then runs even if the pool is still
            // paused.
            thread.interrupt();
        } finally {
            lock.unlock();
        }
    }

}
