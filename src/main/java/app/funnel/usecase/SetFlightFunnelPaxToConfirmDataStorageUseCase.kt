/*
 * Saves the order detail for the confirm step into the shared storage, replacing any earlier
 * value.
 */
package app.funnel.usecase

import app.funnel.FunnelDataStorage
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel

class SetFlightFunnelPaxToConfirmDataStorageUseCase(private val storage: FunnelDataStorage) {
    operator fun invoke(data: FlightOrderDetailDomainModel) {
        storage.flightPaxToConfirm = data
    }
}
