/*
 * Returns the proposal saved for the passenger step, and throws NullPointerException if none was
 * saved.
 */
package app.funnel.usecase

import app.funnel.FunnelDataStorage
import app.nordavio.common.domain.model.ZallaNixDetailDomainModel

class GetFlightFunnelPdpToPaxDataStorageUseCase(private val storage: FunnelDataStorage) {
    operator fun invoke(): ZallaNixDetailDomainModel = storage.flightPdpToPax!!
}
