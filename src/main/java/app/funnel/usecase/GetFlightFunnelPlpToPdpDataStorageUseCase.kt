/*
 * Returns the extra data saved when leaving the results list, and throws NullPointerException if
 * none was saved.
 */
package app.funnel.usecase

import app.funnel.FunnelDataStorage
import app.nordavio.navigation.Action.FlightPdpModule.FlightSearchResultDetailExtraData

class GetFlightFunnelPlpToPdpDataStorageUseCase(private val storage: FunnelDataStorage) {
    operator fun invoke(): FlightSearchResultDetailExtraData = storage.flightPlpToPdp!!
}
