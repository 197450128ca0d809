/*
 * Finds the Activity behind a possibly wrapped context by following base contexts.
 */
package ui.helpers

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityResolver {

    /**
     * Unwraps context wrappers until an Activity is found; null when the context belongs to none.
     */
    fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            // A base that is not a ContextWrapper ends the walk and gives null.
            current = current.baseContext
        }
        return null
    }
}
