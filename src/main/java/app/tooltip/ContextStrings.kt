/*
 * Formats a string resource with arguments, both as a Context extension and as a plain function
 * that forwards its varargs to that extension.
 */
package app.tooltip

import android.content.Context

inline fun Context.getFormattedString(resId: Int, vararg formatArgs: kotlin.Any?): String =
    this.getString(resId, *formatArgs)

object ContextStrings {
    fun getFormattedString(context: Context, resId: Int, vararg formatArgs: Any?): String =
        context.getFormattedString(resId, *formatArgs)
}
