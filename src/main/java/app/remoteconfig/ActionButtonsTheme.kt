/*
 * The light or dark colour scheme for a mini app's action buttons.
 */
package app.remoteconfig

enum class ActionButtonsTheme { LIGHT, DARK }
