/*
 * bindView finds a view on first read without locking and throws if the view is missing.
 */
package app.extensions

import android.app.Activity
import android.view.View
import app.launcher.ColorOverride

fun <T : View> Activity.bindView(id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id)!! }

fun View.applyColorOverride(override: ColorOverride) = setBackgroundColor(override.color)
