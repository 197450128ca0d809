/*
 * Has a single value, MY_TRIPS, so a when over this type needs only one branch.
 */
package app.navigation

/**
 * In-app places the home screen can be sent to.
 */
enum class NavigationDestination {
    MY_TRIPS
}
