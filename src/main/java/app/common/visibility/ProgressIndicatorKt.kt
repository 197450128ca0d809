/*
 * Animates progress changes unless animate is false and progress is 0; for example, (50, false)
 * still animates.
 */
@file:JvmName("ProgressIndicatorKt")

package app.common.visibility

import com.google.android.material.progressindicator.LinearProgressIndicator

fun LinearProgressIndicator.setProgressWithAnimation(progress: Int, animate: Boolean) {
    if (animate || progress != 0) {
        setProgressCompat(progress, true)
    } else {
        setProgressCompat(progress, false)
    }
}
