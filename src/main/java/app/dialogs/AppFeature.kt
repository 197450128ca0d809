package app.dialogs

import app.nordavio.android.R

/**
 * What a mini app asks to use, with the words the permission dialog shows for it.
 */
enum class AppFeature(val messageRes: Int) {
    CAMERA(R.string.area8_permission_camera_message),
    LOCATION(R.string.area8_permission_location_message)
}
