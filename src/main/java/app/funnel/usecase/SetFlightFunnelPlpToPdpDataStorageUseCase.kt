/*
 * Saves the results-list extra data for the detail step, replacing any earlier value in the shared
 * storage.
 */
package app.funnel.usecase

import app.funnel.FunnelDataStorage
import app.nordavio.navigation.Action.FlightPdpModule.FlightSearchResultDetailExtraData

class SetFlightFunnelPlpToPdpDataStorageUseCase(private val storage: FunnelDataStorage) {
    operator fun invoke(data: FlightSearchResultDetailExtraData) {
        storage.flightPlpToPdp = data
    }
}
