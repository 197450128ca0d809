/*
 * Defines a legacy-base view model that holds the pax-to-confirm storage use case and adds no
 * behaviour.
 */
package app.nordavio.order.presentation

import android.app.Application
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.funnel.usecase.GetFlightFunnelPaxToConfirmDataStorageUseCase

class OrderViewModel(context: Application, private val getFlightFunnelPaxToConfirmDataStorageUseCase: GetFlightFunnelPaxToConfirmDataStorageUseCase) :
    LegacyBaseViewModel(context) {
}
