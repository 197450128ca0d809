/*
 * Returns the order detail saved for the confirm step, and throws NullPointerException if none was
 * saved.
 */
package app.funnel.usecase

import app.funnel.FunnelDataStorage
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel

class GetFlightFunnelPaxToConfirmDataStorageUseCase(private val storage: FunnelDataStorage) {
    operator fun invoke(): FlightOrderDetailDomainModel = storage.flightPaxToConfirm!!
}
