/*
 * Reads the status bar height from the platform's system resources, looked up by name at run time.
 */
package app.device

import android.annotation.SuppressLint
import android.content.res.Resources

object FeatureFlags {

    /**
     * Height of the system status bar in px, 0 when the system names none.
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun statusBarHeight(): Int {
        val resources = Resources.getSystem()
        // getIdentifier returns 0 for an unknown name, which the check below turns into a height
        // of 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
