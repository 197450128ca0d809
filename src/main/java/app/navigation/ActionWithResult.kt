/*
 * Pairs a navigation action with the integer request code that is carried alongside it.
 */
package app.navigation

data class ActionWithResult(val action: NavigationAction, val requestCode: Int)
