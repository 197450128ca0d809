package app.repository

import app.domain.model.Resource
import app.domain.model.UserSupportRequestDomainModel

/**
 * Sends a user support request; success carries no value.
 */
interface UserSupportStore {
    suspend fun contactSupport(param: UserSupportRequestDomainModel): Resource<Unit>
}
