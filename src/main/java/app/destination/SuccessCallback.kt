package app.destination

import app.common.observable.AnimationCallback

/**
 * Adapts a lambda to AnimationCallback. The lambda runs every time an image load succeeds.
 */
class SuccessCallback(private val onSuccess: () -> Unit) : AnimationCallback {
    override fun finishAnimation() {
        onSuccess()
    }
}
