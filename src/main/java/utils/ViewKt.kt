/*
 * Lazy view lookups, a dp conversion and visibility helpers. hide uses GONE, so a hidden view
 * takes no layout space.
 */
package utils

import android.app.Activity
import android.content.res.Resources
import android.view.View

/**
 * The first read must come after the content view is set; a missing id throws.
 */
fun <T : View> Activity.bindView(id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id)!! }

fun <T : View> View.bindView(id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id)!! }

fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.showIf(visible: Boolean) = if (visible) show() else hide()
