package app.data.repository

import app.domain.model.UserSupportRequestDomainModel
import app.repository.UserSupportStore
import app.nordavio.common.data.remote.service.UserSupportService
import app.nordavio.request.UserSupportRequest

/**
 * Each call converts the domain model with UserSupportRequest.create before sending.
 */
class UserSupportRepository(private val userSupportService: UserSupportService) : UserSupportStore {

    // The response body carries nothing to map.
    override suspend fun contactSupport(param: UserSupportRequestDomainModel) =
        userSupportService.contactSupport(UserSupportRequest.create(param)).toResult { }
}
