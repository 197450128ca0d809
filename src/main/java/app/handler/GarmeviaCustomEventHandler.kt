/*
 * Handles one custom event message received from a page.
 */
package app.handler

import app.model2.BridgeMessage

interface GarmeviaCustomEventHandler {
    fun handleCustomEvent(customEvent: BridgeMessage)
}
