/*
 * PermissionDialog formats each message string with the mini app's name.
 */
package app.dialogs

import app.nordavio.android.R

/**
 * What a mini app asks to use, with the words the permission dialog shows for it.
 */
enum class AppFeature(val messageRes: Int) {
    CAMERA(R.string.permission_camera_message),
    LOCATION(R.string.permission_location_message)
}
