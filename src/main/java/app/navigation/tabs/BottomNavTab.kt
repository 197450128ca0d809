package app.navigation.tabs

/**
 * The home tab a relaunch lands on; MyTripsAction passes it as an extra.
 */
enum class BottomNavTab
