/*
 * Returns the contact options held by the contact options repository, unchanged.
 */
package app.usecase

import app.repository.ContactOptionsRepository

class GetSettingsUseCase(
    private val repo: ContactOptionsRepository
) {
    operator fun invoke() = repo.getContactOptions()
}
