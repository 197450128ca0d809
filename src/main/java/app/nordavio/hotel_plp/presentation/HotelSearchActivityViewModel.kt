/*
 * Keeps the Application passed to the legacy base view model and adds no behavior.
 */
package app.nordavio.hotel_plp.presentation

import android.app.Application
import app.nordavio.common.presentation.base.LegacyBaseViewModel

class HotelSearchActivityViewModel(context: Application) : LegacyBaseViewModel(context) {
    private val application = context
}
