/*
 * Serves airport data from two sources: recently chosen airports kept through the DAO, and popular
 * origins, popular destinations and search results fetched from the search service. Each remote
 * call reads the current language first and sends it with the request, then hands the response and
 * a private mapper to toResult, which produces the returned Resource. Saving and reading recents
 * share the count of three: saveRecentAirport trims the stored airports to three after inserting,
 * and getRecentAirports returns at most three.
 */
package app.search2

import airport.AirportEntity
import app.airport.dao.AirportDao
import app.domain.model.PopularCityDomainModel
import app.domain.model.Resource
import app.nordavio.common.data.remote.response.AirportResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.data.remote.response.PopularCitiesAirportResponse
import app.nordavio.common.data.remote.response.PopularCitiesListResponse
import app.nordavio.common.domain.model.AirportDomainModel
import app.nordavio.flight_plp.data.remote.service.SearchRetrofitService
import datasource.AirportDataSource
import locale.LanguageProvider

class AirportRepository(
    private val apiService: SearchRetrofitService,
    private val airportDao: AirportDao,
) : AirportDataSource {

    /**
     * Reverses the DAO's list before taking three, so the entries at the end of that list come
     * first: a list A, B, C, D gives D, C, B.
     */
    override suspend fun getRecentAirports(): List<AirportDomainModel> =
        airportDao.getAllAirports().map(AirportEntity::toDomainModel).reversed().take(3)

    override suspend fun saveRecentAirport(model: AirportDomainModel) {
        // The stored dateSeen is always the current time, replacing whatever value the model
        // carried.
        airportDao.insertAirport(
            AirportEntity.fromDomainModel(model).copy(
                dateSeen = System.currentTimeMillis()
            )
        )
        // Runs after the insert, so the new airport is among those the trim considers.
        airportDao.deleteOldAirports(3)
    }

    override suspend fun getPopularOrigins(): Resource<List<PopularCityDomainModel<AirportDomainModel>>> {
        val language = LanguageProvider.currentLanguage()

        return apiService.getPopularOrigins(language).toResult(PopularOriginsMapper::map)
    }

    override suspend fun searchAirports(query: String): Resource<List<AirportDomainModel>> {
        val languageCode = LanguageProvider.currentLanguage()

        return apiService.searchAirport(query, languageCode).toResult(AirportSearchMapper::map)
    }

    override suspend fun getPopularDestinations(): Resource<List<PopularCityDomainModel<AirportDomainModel>>> {
        val language = LanguageProvider.currentLanguage()

        return apiService.getPopularDestinations(language)
            .toResult(PopularDestinationsMapper::map)
    }

    private object PopularOriginsMapper {
        /**
         * A null response, result or cities list maps to an empty list instead of failing; each
         * city keeps its origin and has its airports mapped one by one.
         */
        fun map(response: BaseResponse<PopularCitiesListResponse>?) =
            response?.result?.cities?.map { cityResponse ->
                PopularCityDomainModel(
                    origin = cityResponse.origin,
                    items = cityResponse.items.map(AirportResponse::toDomainModel)
                )
            } ?: emptyList()
    }

    private object PopularDestinationsMapper {
        fun map(response: BaseResponse<PopularCitiesListResponse>?) =
            response?.result?.cities?.map { cityResponse ->
                PopularCityDomainModel(
                    origin = cityResponse.origin,
                    items = cityResponse.items.map(AirportResponse::toDomainModel)
                )
            } ?: emptyList()
    }

    private object AirportSearchMapper {
        /**
         * Reads result.items directly, so a null response, result or items list also yields an
         * empty list.
         */
        fun map(response: BaseResponse<PopularCitiesAirportResponse>?) =
            response?.result?.items?.map(AirportResponse::toDomainModel)
                ?: emptyList()
    }

    companion object
}
