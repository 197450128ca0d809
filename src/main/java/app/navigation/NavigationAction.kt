/*
 * Root of the closed set of navigation actions. Each subclass converts itself into an Intent, and
 * createIntent restricts custom action strings to this app's own package.
 */
package app.navigation

import android.content.Context
import android.content.Intent

sealed class NavigationAction {
    abstract fun toIntent(context: Context): Intent
    fun createIntent(context: Context, action: String): Intent =
        Intent(action).setPackage(getTargetPackage(context))

    fun getTargetPackage(context: Context): String = context.packageName
}
