/*
 * Builds a flight results URL from a FlightSearchParam. The origin and destination IATA codes form
 * the path after PROD_URL_ENDPOINT. The search fields, plus the language and currency codes read
 * from the two use cases on every call, become query parameters joined with "&".
 */
package flightsearch.url

import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import app.usecase.GetCurrencyUseCase
import app.usecase.GetLanguageCodeUseCase

internal const val PROD_URL_ENDPOINT = "https://travel.example/"

class FlightSearchUrlBuilder(
    private val getLanguageUseCase: GetLanguageCodeUseCase,
    private val getCurrencyUseCase: GetCurrencyUseCase
) {
    fun buildUrl(param: FlightSearchParam): String {
        val language = getLanguageUseCase.getLanguageCode()
        var baseUrl =
            "$PROD_URL_ENDPOINT${param.origin?.iataCode}-${param.destination?.iataCode}"
        val queryParams = mutableListOf<String>()
        queryParams.add("departing=${param.dateDomainModel.toDateString()}")
        queryParams.add("adult=${param.adultsCount}")
        queryParams.add("child=${param.childrenCount}")
        queryParams.add("infant=${param.infantsCount}")
        queryParams.add("cabinType=${param.cabinClass.type}")
        queryParams.add("flightType=${param.tripType.type}")
        queryParams.add("language=$language")
        queryParams.add("device=android")
        queryParams.add("currency=${getCurrencyUseCase.getCurrencyCode()}")
        queryParams.add("step=results")
        // returning is added last, and only when returnDate is non-null.
        param.returnDate?.let {
            queryParams.add("returning=${param.returnDate?.toDateString() ?: ""}")
        }
        baseUrl = "$baseUrl?${queryParams.joinToString("&")}"
        return baseUrl
    }
}
