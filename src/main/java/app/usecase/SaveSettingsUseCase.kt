/*
 * Passes a user support request to the support store's contactSupport call and returns its result.
 */
package app.usecase

import app.domain.model.UserSupportRequestDomainModel
import app.repository.UserSupportStore

class SaveSettingsUseCase(private val repo: UserSupportStore) {
    suspend operator fun invoke(request: UserSupportRequestDomainModel) = repo.contactSupport(request)
}
