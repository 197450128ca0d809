/*
 * Holds a thread pool taken from Koin and a default Scheduler; shutdown stops only the thread
 * pool.
 */
package di2

import app.nordavio.concurrency.ThreadPool
import app.nordavio.scheduling.Scheduler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppDispatchers {
    /**
     * resolve() reads the lazily injected property right away, so Koin must be started and provide
     * a ThreadPool before AppDispatchers is constructed.
     */
    private val threadPool: ThreadPool = ThreadPoolHolder().resolve()
    private val scheduler = Scheduler.default()

    fun shutdown() {
        threadPool.shutdown()
    }

    companion object
}

// Resolves the thread pool from Koin on first access
private class ThreadPoolHolder : KoinComponent {
    private val holder: ThreadPool by inject()
    fun resolve(): ThreadPool {
        return holder
    }
}
