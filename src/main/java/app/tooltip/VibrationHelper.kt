/*
 * Vibrates the device once for 200 ms, using the platform API the device supports.
 */
package app.tooltip

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * A short buzz that marks wrong input, such as a rejected one-time code.
 */
object VibrationHelper {

    fun vibrate(context: Context) {
        // If the context gives no Vibrator, the method returns quietly without vibrating.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // Android 8.0 and later take a one-shot VibrationEffect at default strength; earlier
        // versions use the older millisecond call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(200L)
        }
    }
}
