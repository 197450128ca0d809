/*
 * Shows the in-app review flow when the view model emits a review event. On construction, it
 * subscribes to those events and asks the review manager for review info. The info is kept only if
 * that request succeeds, so an event that arrives earlier does nothing.
 */
package review

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.common.observable.EventObserver
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class ReviewLauncher(
    private val activity: Activity,
    private val reviewViewModel: ReviewViewModel,
    private val lifecycleOwner: LifecycleOwner,
) {
    private val reviewManager: ReviewManager = ReviewManagerFactory.create(activity)
    /**
     * Stays null until a successful request completes, and launching needs it.
     */
    private var reviewInfo: ReviewInfo? = null

    init {
        observeReviewEvents()
        requestReviewInfo()
    }

    private fun observeReviewEvents() {
        reviewViewModel.reviewEvents.observe(lifecycleOwner, EventObserver { launchReview() })
    }

    private fun requestReviewInfo() {
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { onReviewFlowComplete(request) }
    }

    private fun launchReview() {
        reviewInfo?.let { info ->
            reviewManager.launchReviewFlow(activity, info)
        }
    }

    private fun onReviewFlowComplete(task: Task<*>) {
        if (task.isSuccessful) {
            // A failed request leaves this null, so every later event is ignored.
            reviewInfo = task.result as ReviewInfo?
        }
    }
}
