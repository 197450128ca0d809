/*
 * Streams compass, accelerometer and gyroscope readings to a web miniapp as script strings run
 * through evaluateJavascript. Each start call replies once with whether the sensor could be used,
 * then registers a listener whose readings go out without a requestId. Each stop call replies and
 * unregisters. stopAll releases every sensor without sending anything to the page.
 */
package app.bridge

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.bridge2.WebAppEventBuilder
import com.garmevia.ui.main.GarmeviaActivity
import app.util.SensorHelper
import app.jsapi.RequestEventListener

class SensorBridge(
    private val activity: GarmeviaActivity,
    private val jsFunctions: WebAppEventBuilder,
    private val evaluateJavascript: (String) -> Unit
) : RequestEventListener {

    /**
     * SensorHelper.create may return null, which the compass methods treat as no compass.
     */
    private val sensorManager by lazy { activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    private val sensorHelper by lazy { SensorHelper.create(activity) }

    override fun startOrientation(requestId: String) {
        // The started flag sent below is true only when a helper exists and its start returns a
        // non-null value.
        sensorHelper?.setCompassListener {
            evaluateJavascript(jsFunctions.onCompassChange(it))
        }
        evaluateJavascript(jsFunctions.startCompass(requestId, sensorHelper?.start() != null))
    }

    override fun stopOrientation(requestId: String) {
        sensorHelper?.stop()
        evaluateJavascript(jsFunctions.stopCompass(requestId))
    }

    override fun startAccelerometer(requestId: String, rate: Int) {
        val sensor =
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // Availability is reported before registering; rate is passed to registerListener as the
        // sampling period, which is either microseconds or a SensorManager delay constant.
        evaluateJavascript(jsFunctions.startAccelerometer(requestId, sensor != null))
        sensor?.let {
            sensorManager.registerListener(
                accelerometerListener,
                it,
                rate
            )
        }
    }

    override fun stopAccelerometer(requestId: String) {
        evaluateJavascript(jsFunctions.stopAccelerometer(requestId))
        // One shared listener object is used, so this removes all of its registrations at once.
        sensorManager.unregisterListener(accelerometerListener)
    }

    override fun startGyroscope(requestId: String, rate: Int) {
        val sensor =
            sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        evaluateJavascript(jsFunctions.startGyroscope(requestId, sensor != null))
        sensor?.let {
            sensorManager.registerListener(
                gyroscopeListener,
                it,
                rate
            )
        }
    }

    override fun stopGyroscope(requestId: String) {
        evaluateJavascript(jsFunctions.stopGyroscope(requestId))
        sensorManager.unregisterListener(gyroscopeListener)
    }

    fun stopAll() {
        sensorHelper?.stop()
        sensorManager.unregisterListener(gyroscopeListener)
        sensorManager.unregisterListener(accelerometerListener)
    }

    /**
     * Android gives gyroscope values[0..2] as angular speed around the x, y and z axes in rad/s.
     */
    private val gyroscopeListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            evaluateJavascript(
                jsFunctions.onGyroscopeChange(
                    x = event.values[0],
                    y = event.values[1],
                    z = event.values[2]
                )
            )
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    /**
     * Accelerometer values[0..2] are acceleration along x, y and z in m/s², gravity included.
     */
    private val accelerometerListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            evaluateJavascript(
                jsFunctions.onAccelerometerChange(
                    x = event.values[0],
                    y = event.values[1],
                    z = event.values[2]
                )
            )
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }
}
