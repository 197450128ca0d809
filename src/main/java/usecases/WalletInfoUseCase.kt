/*
 * Fetches wallet info through ProfileRepository's suspending call.
 */
package usecases

import app.domain.repository.ProfileRepository

class WalletInfoUseCase(private val repository: ProfileRepository) {

    suspend fun getWalletInfo() = repository.getWalletInfo()
}
