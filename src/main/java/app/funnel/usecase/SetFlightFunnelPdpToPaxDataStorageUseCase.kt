/*
 * Saves the chosen proposal for the passenger step, replacing any earlier value in the shared
 * storage.
 */
package app.funnel.usecase

import app.funnel.FunnelDataStorage
import app.nordavio.common.domain.model.ZallaNixDetailDomainModel

class SetFlightFunnelPdpToPaxDataStorageUseCase(private val storage: FunnelDataStorage) {
    operator fun invoke(data: ZallaNixDetailDomainModel) {
        storage.flightPdpToPax = data
    }
}
