package app.navigation

/**
 * The tag under which a screen's bottom sheet is shown and dismissed.
 */
typealias Destination = ScreenName
