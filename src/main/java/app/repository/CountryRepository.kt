/*
 * Country lookups that are suspending and report failure through Resource.
 */
package app.repository

import app.domain.model.Resource
import app.nordavio.common.domain.model.CountryDomainModel

interface CountryRepository {
    /**
     * Countries matching a query string; getAllCountries takes no filter.
     */
    suspend fun searchCountries(query: String): Resource<List<CountryDomainModel>>
    suspend fun getAllCountries(): Resource<List<CountryDomainModel>>
}
