/*
 * Gives compass headings from the rotation vector sensor. start registers this object with the
 * sensor manager and stop removes it. Each reading becomes a rotation matrix, then an orientation,
 * and the azimuth in whole degrees goes to the listener. Readings that arrive before a listener is
 * set are dropped.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.roundToInt

/**
 * Compass heading in whole degrees from the rotation vector sensor; create gives null when the
 * device has none.
 */
class SensorHelper private constructor(
    private val sensorManager: SensorManager,
    private val sensor: Sensor,
) : SensorEventListener {

    private var compassListener: ((Int) -> Unit)? = null
    /**
     * Reused for every reading, so events do not allocate new arrays.
     */
    private val rotation = FloatArray(9)
    private val orientation = FloatArray(3)

    fun setCompassListener(listener: (Int) -> Unit) {
        compassListener = listener
    }

    fun start() {
        // Delivers at the UI rate; calling stop is needed to stop the updates.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    fun stop() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        SensorManager.getRotationMatrixFromVector(rotation, event.values)
        SensorManager.getOrientation(rotation, orientation)
        // The azimuth comes in radians from -π to π, so here it becomes -180 to 180.
        val degrees = Math.toDegrees(orientation[0].toDouble()).roundToInt()
        // Brings the range to 0 to 359; for example, -90 becomes 270 and -180 becomes 180.
        compassListener?.invoke((degrees + 360) % 360)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    companion object {
        /**
         * Returns null when there is no sensor service or no rotation vector sensor.
         */
        fun create(activity: Activity): SensorHelper? {
            val manager = activity.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return null
            val sensor = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) ?: return null
            return SensorHelper(manager, sensor)
        }
    }
}
