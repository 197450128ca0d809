package app.bridge

import app.handler.GarmeviaCustomEventHandler
import app.miniapp.MiniappViewModel
import app.model2.BridgeMessage
import com.garmevia.ui.main.GarmeviaActivity

class GarmeviaCustomEventBridge(
    private val activity: GarmeviaActivity,
    private val viewModel: MiniappViewModel
) : GarmeviaCustomEventHandler {

    override fun handleCustomEvent(customEvent: BridgeMessage) {
        viewModel.miniapp.dispatchCustomEvent()
    }
}
