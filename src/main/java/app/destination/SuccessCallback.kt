package app.destination

import app.common.observable.AnimationCallback

/**
 * Adapts a lambda to AnimationCallback. The lambda runs every time onLoaded fires.
 */
class SuccessCallback(private val onSuccess: () -> Unit) : AnimationCallback {
    override fun onLoaded() {
        onSuccess()
    }
}
