package app.data.repository

import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.data.remote.response.CountryResponse
import app.nordavio.common.data.remote.service.CountriesRetrofitService
import app.repository.CountryRepository as CountriesRepository
/**
 * Implementation of CountriesRepository that interacts with the backend API.
 */
class CountriesRepositoryImpl(
    private val apiService: CountriesRetrofitService
) : CountriesRepository {


    /**
     * Searches for countries based on the provided search query.
     *
     * @param query The search term used to filter countries
     * @return the result containing a list of matching countries
     */
    override suspend fun searchCountries(query: String) =
        apiService.searchCountries(query = query).toResult(CountrySearchMapper::mapSearchedCountries)


    /**
     * Fetches a complete list of all available countries.
     *
     * @return the result containing a list of countries
     */
    override suspend fun getAllCountries() =
        apiService.getAllCountries().toResult(CountryNamesMapper::mapCountries)

}

/**
 * Helper object for mapping country data from API responses to domain models.
 */
private object CountryNamesMapper {

    /**
     * Converts a BaseResponse containing CountryResponse objects into a list of country domain models.
     *
     * @param response The base response containing country data
     * @return List of domain models, or empty list if the response has no result
     */
    fun mapCountries(response: BaseResponse<List<CountryResponse>>?) =
        response?.result?.map { it.toDomainModel() } ?: emptyList()
}

/**
 * Helper object for mapping search results from API responses to domain models.
 */
private object CountrySearchMapper {

    /**
     * Converts a BaseResponse containing CountryResponse objects into a list of country domain models
     * for search results.
     *
     * @param response The base response containing country search results
     * @return List of domain models matching the search criteria
     */
    fun mapSearchedCountries(response: BaseResponse<List<CountryResponse>>?) =
        response?.result?.map { it.toDomainModel() } ?: emptyList()
}
