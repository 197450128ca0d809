/*
 * Declares two members: reviewEvents, observed as LiveData, and startReview, which takes the
 * caller's CoroutineScope and returns a Job the caller can cancel.
 */
package review

import androidx.lifecycle.LiveData
import app.common.observable.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * View models that can ask for an in-app review delegate to this; ReviewLauncher observes the
 * events and shows the review flow.
 */
interface ReviewViewModel {
    val reviewEvents: LiveData<Event<Unit>>

    fun startReview(scope: CoroutineScope): Job
}
