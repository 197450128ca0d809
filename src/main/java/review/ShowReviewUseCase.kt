/*
 * Runs an action after a five-second suspending delay, and cancellation during the delay skips it.
 */
package review

import kotlinx.coroutines.delay

class ShowReviewUseCase {
    suspend fun runAfterDelay(action: () -> Unit) {
        delay(5000L)
        action()
    }
}
