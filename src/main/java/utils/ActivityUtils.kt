/*
 * Forwards to the top-level helpers in utils and adds direct status bar and window background
 * setters.
 */
package utils

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.view.WindowCompat
import app.core.AppManager

/**
 * The mini-app screens' helpers in object form, for callers that pass the activity.
 */
object ActivityUtils {

    fun <T : View> bindView(activity: Activity, id: Int): Lazy<T> = activity.bindView(id)

    fun prepareContext(activity: Activity) = prepareBaseContext(activity)

    /**
     * Qualified with utils so the call reaches the top-level function instead of this member.
     */
    fun applyTheme(activity: Activity, appManager: AppManager) = utils.applyTheme(activity, appManager)

    fun applySystemBars(activity: Activity, appManager: AppManager) = applyStyle(activity, appManager)

    /**
     * Does only the decor-fitting part of setupStatusBar, which also makes the status bar
     * transparent.
     */
    fun setupEdgeToEdge(activity: Activity) = WindowCompat.setDecorFitsSystemWindows(activity.window, false)

    fun setupStatusBar(activity: Activity) = setupActivity(activity)

    /**
     * Never passes onNegative, so the dialog has one button and can be cancelled.
     */
    fun showDialog(activity: Activity, message: String, positiveText: String, onPositive: () -> Unit) =
        utils.showDialog(activity, message, positiveText, onPositive)

    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    fun setWindowColor(activity: Activity, color: Int) {
        activity.window.setBackgroundDrawable(ColorDrawable(color))
    }
}
