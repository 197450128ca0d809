/*
 * Handles profile data: a local flag stored in SharedPreferences, and wallet info fetched from the
 * Retrofit service and mapped by WalletInfoMapper into a Resource.
 */
package repository

import android.content.SharedPreferences
import app.nordavio.home.data.remote.service.ProfileRetrofitService
import app.domain.model.Resource
import app.domain.repository.ProfileRepository
import trips.domain.model.WalletInfoDomainModel

class ProfileRepositoryImpl(
    private val apiService: ProfileRetrofitService,
    private val sharedPreferences: SharedPreferences,
) : ProfileRepository {
    /**
     * Only ever sets the flag to true, and nothing in this class resets it.
     */
    override suspend fun markCurrencyChangedManually() {
        sharedPreferences.edit().putBoolean(HAS_USER_CHANGED_CURRENCY_MANUALLY, true).apply()
    }

    override suspend fun getWalletInfo(): Resource<WalletInfoDomainModel> {
        return apiService.getWalletInfo().toResult(WalletInfoMapper)
    }

    companion object {
        /**
         * Renaming this key leaves flags already stored under the old name unread.
         */
        private const val HAS_USER_CHANGED_CURRENCY_MANUALLY = "HAS_USER_CHANGED_CURRENCY_MANUALLY"
    }

}
