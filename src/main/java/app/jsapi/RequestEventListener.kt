/*
 * Each start is keyed by a request id, and the matching stop takes the same id; the accelerometer
 * and gyroscope starts also take a rate.
 */
package app.jsapi

/**
 * Sensor streams a page starts and stops: compass, accelerometer and gyroscope.
 */
interface RequestEventListener {
    fun startOrientation(requestId: String)

    fun stopOrientation(requestId: String)

    fun startAccelerometer(requestId: String, rate: Int)

    fun stopAccelerometer(requestId: String)

    fun startGyroscope(requestId: String, rate: Int)

    fun stopGyroscope(requestId: String)
}
