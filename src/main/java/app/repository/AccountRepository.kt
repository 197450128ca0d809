/*
 * Fetches the user's account information, reads the stored copy, and clears it.
 */
package app.repository

import app.domain.model.Resource
import app.domain.model.UserInformationDomainModel

interface AccountRepository {
    /**
     * A fetch reports success or failure through Resource, while the stored read gives null when
     * nothing is kept.
     */
    suspend fun getUserInformation(): Resource<UserInformationDomainModel>
    suspend fun getStoredUserInformation(): UserInformationDomainModel?
    suspend fun clearUserInformation()
}
