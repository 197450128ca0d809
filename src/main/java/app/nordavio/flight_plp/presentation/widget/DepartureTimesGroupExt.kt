/*
 * Adds an extension alias that forwards to setOnTimeSelectListener.
 */
package app.nordavio.flight_plp.presentation.widget

fun DepartureTimesGroup.setTimeSelectListener(listener: DepartureTimesGroup.DepartureTimesListener) {
    this.setOnTimeSelectListener(listener)
}
