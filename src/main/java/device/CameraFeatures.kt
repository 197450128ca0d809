/*
 * Reports whether the device has a camera flash. It asks the PackageManager of the Application,
 * which Koin injects lazily on first use.
 */
package device

import android.app.Application
import android.content.pm.PackageManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Camera hardware of the device.
 */
object CameraFeatures : KoinComponent {

    private val application: Application by inject()

    fun isFlashAvailable(): Boolean =
        application.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
}
