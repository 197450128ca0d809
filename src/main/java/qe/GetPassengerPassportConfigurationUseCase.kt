/*
 * Asks the configuration service for the passenger scope's passport-scanner entry. It copies that
 * entry's isEnable and token values into a response object.
 */
package qe

import app.domain.model.Resource
import app.nordavio.common.data.remote.service.ConfigurationRetrofitService
import app.nordavio.passengers.data.remote.response.PassengerPassportConfigurationResponse

/**
 * The passport scanner's client config: whether scanning is on and its licence token. Null when
 * the config can't be had.
 */
class GetPassengerPassportConfigurationUseCase(
    private val configurationService: ConfigurationRetrofitService
) {
    suspend operator fun invoke(): PassengerPassportConfigurationResponse? {
        val result = configurationService.getConfiguration("passenger", "passport-scanner")
            .toResult { it.result }
        val config = (result as? Resource.Success)?.data ?: return null
        // Each value is cast with as?, so a missing key or a value of the wrong type becomes null
        // rather than throwing.
        return PassengerPassportConfigurationResponse(
            isEnable = config["isEnable"] as? Boolean,
            token = config["token"] as? String
        )
    }
}
