/*
 * Holds the three color strings from colors, each one empty when its key is absent.
 */
package app.remoteconfig

class ThemeColors(
    val primaryColor: String,
    val secondaryColor: String,
    val tertiaryColor: String
)
