/*
 * Whether a mini app's action buttons stay fixed or float.
 */
package app.remoteconfig

enum class ActionButtonPosition { FIXED, FLOATING }
