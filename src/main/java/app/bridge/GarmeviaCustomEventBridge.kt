/*
 * Wraps a bridge message into a script and has the miniapp dispatch it as a custom event in the
 * activity.
 */
package app.bridge

import app.bridge2.WebAppEventBuilder
import app.handler.GarmeviaCustomEventHandler
import app.miniapp.MiniappViewModel
import app.model2.BridgeMessage
import com.garmevia.ui.main.GarmeviaActivity

class GarmeviaCustomEventBridge(
    private val activity: GarmeviaActivity,
    private val viewModel: MiniappViewModel,
    private val jsFunctions: WebAppEventBuilder
) : GarmeviaCustomEventHandler {

    override fun handleCustomEvent(customEvent: BridgeMessage) {
        viewModel.miniapp.dispatchCustomEvent(activity, jsFunctions.customEvent(customEvent))
    }
}
