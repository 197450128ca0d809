/*
 * Runs the block on an IO-dispatcher coroutine while the calling thread idles Robolectric's main
 * looper every 5 ms until the block completes, then returns the block's value.
 */
package testing

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf

/**
 * Runs [block] off the main thread while the test thread keeps Robolectric's paused main looper
 * running: Retrofit hands its callbacks to the main looper, so blocking that thread would hang.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> runOffMainLooper(block: suspend CoroutineScope.() -> T): T {
    val result = CoroutineScope(Dispatchers.IO).async(block = block)
    while (!result.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // getCompleted rethrows a failure of the block, so the test sees it.
    return result.getCompleted()
}
