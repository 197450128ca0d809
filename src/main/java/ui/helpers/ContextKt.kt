package ui.helpers

import android.content.Context

fun Context.getString(resId: Int): String {
    // Member Context.getString takes precedence over this extension, so there is no recursion.
    return this.getString(resId)
}

fun Context.getFormattedString(resId: Int, vararg formatArgs: Any): String {
    return getString(resId, *formatArgs)
}

fun Context.getString2(res: Int): String = getString(res)

@JvmName("getString2Of")
fun getString2(context: Context, res: Int): String = context.getString(res)

/**
 * The application context already carries the language chosen in the app (MainApplication), so
 * view models get the same text as the screens.
 */
fun getLocalizedString(context: Context, resId: Int, vararg formatArgs: Any): String =
    context.getString(resId, *formatArgs)
