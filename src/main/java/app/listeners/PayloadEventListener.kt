/*
 * Receives a payload string tied to the request id it belongs to.
 */
package app.listeners

interface PayloadEventListener {
    fun dispatch(requestId: String, payload: String)
}
