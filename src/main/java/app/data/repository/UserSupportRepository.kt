package app.data.repository

import app.domain.model.UserSupportRequestDomainModel
import app.domain.store.UserSupportStore
import app.nordavio.common.data.remote.service.UserSupportService
import app.nordavio.request.UserSupportRequest

/**
 * Each call converts the domain model with UserSupportRequest.fromDomain before sending.
 */
class UserSupportRepository(private val userSupportService: UserSupportService) : UserSupportStore {

    // The response body carries nothing to map.
    override suspend fun contactSupport(param: UserSupportRequestDomainModel) =
        userSupportService.contactSupport(UserSupportRequest.fromDomain(param)).toResult { }
}
