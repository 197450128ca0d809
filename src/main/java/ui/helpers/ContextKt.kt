package ui.helpers

import android.content.Context

fun Context.getString(resId: Int): String {
    // Member Context.getString takes precedence over this extension, so there is no recursion.
    return this.getString(resId)
}

fun Context.getFormattedString(resId: Int, vararg formatArgs: Any): String {
    return getString(resId, *formatArgs)
}
