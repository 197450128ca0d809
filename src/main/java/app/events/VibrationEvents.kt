/*
 * Triggers the device haptic feedback that a page request describes.
 */
package app.events

import app.model2.FeedbackRequest

interface VibrationEvents {
    fun performHaptic(hapticFeedback: FeedbackRequest)
}
