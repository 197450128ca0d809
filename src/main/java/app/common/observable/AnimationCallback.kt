/*
 * The empty defaults let an implementer override only finishAnimation, which is required.
 */
package app.common.observable

/**
 * Follows an image load: start when it begins, finishAnimation on success, stopAnimation on error.
 */
interface AnimationCallback {
    fun start() {}

    fun finishAnimation()

    fun stopAnimation() {}
}
