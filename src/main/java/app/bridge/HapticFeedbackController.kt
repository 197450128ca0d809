/*
 * Turns a haptic style request into a fixed vibration length and plays it on the device vibrator.
 * On API 26 and above it uses a one-shot VibrationEffect at default amplitude, and on older
 * versions it uses the deprecated call that takes milliseconds.
 */
package app.bridge

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import app.events.VibrationEvents
import app.model2.FeedbackRequest
import app.model2.FeedbackRequest.FeedbackStyle
import com.garmevia.ui.main.GarmeviaActivity

class HapticFeedbackController(private val activity: GarmeviaActivity) : VibrationEvents {

    private val vibrator by lazy {
        // The safe cast gives null when the service is not a Vibrator, and both vibrate calls are
        // then skipped.
        activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    override fun performHaptic(hapticFeedback: FeedbackRequest) {
        // For example, medium maps to 30 ms.
        val ms = when (hapticFeedback.style) {
            FeedbackStyle.light -> 10L
            FeedbackStyle.medium -> 30L
            FeedbackStyle.heavy -> 50L
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator?.vibrate(ms)
        }
    }
}
