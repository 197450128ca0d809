/*
 * Holds a parsed alert: its request id, optional texts and buttons.
 */
package app.model2

class AlertRequest(
    val requestId: String,
    val header: String?,
    val message: String?,
    val buttons: List<AlertButton>,
) {
    class AlertButton(val id: Int, val text: String, val role: String?)
}
