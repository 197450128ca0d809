/*
 * Emits a one-shot review event after the use case's delay, from a coroutine launched in the
 * caller's scope.
 */
package review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.observable.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ReviewViewModelImpl(private val showReviewUseCase: ShowReviewUseCase) : ReviewViewModel {
    private val mutableReviewEvents = MutableLiveData<Event<Unit>>()
    override val reviewEvents: LiveData<Event<Unit>> = mutableReviewEvents

    /**
     * Returns the launched Job, so cancelling it during the delay stops the event from being
     * emitted.
     */
    override fun startReview(scope: CoroutineScope) =
        scope.launch {
            showReviewUseCase.runAfterDelay {
                // Only emit while the launched coroutine is still active
                if (isActive) {
                    // LiveData.setValue must run on the main thread, so the given scope has to
                    // dispatch there.
                    mutableReviewEvents.setValue(Event(Unit))
                }
            }
        }
}
