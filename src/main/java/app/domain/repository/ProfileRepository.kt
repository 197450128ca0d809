/*
 * Records a manual currency change and loads wallet info, wrapped in a Resource.
 */
package app.domain.repository

import app.domain.model.Resource
import trips.domain.model.WalletInfoDomainModel

interface ProfileRepository {
    suspend fun markCurrencyChangedManually()

    suspend fun getWalletInfo(): Resource<WalletInfoDomainModel>
}
