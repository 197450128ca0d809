/*
 * Holds no state; close is its only action, routed through BaseViewModel's dismiss.
 */
package issue

import app.navigation.ScreenName
import app.ui.base.BaseViewModel

/**
 * Drives the cash-on-delivery address sheet of the issue screen; it only closes the sheet.
 */
class CashOnDeliveryDetailViewModel : BaseViewModel() {
    fun close() {
        dismiss(ScreenName.CASH_ON_DELIVERY_DETAIL)
    }
}
