/*
 * Returns the support settings for a given screen from the client config repository, while invoke
 * is a separate suspend call that loads that client config.
 */
package app.usecase

import app.booking.model.ScreenSource
import app.repository.CommonClientConfigRepository
import app.nordavio.common.domain.model.SupportDomainModel

class SupportConfigUseCase(
    private val commonClientConfigRepository: CommonClientConfigRepository,
) {
    fun getSupportForPage(page: ScreenSource): SupportDomainModel {
        return commonClientConfigRepository.findSupportDomainModel(page)
    }

    suspend operator fun invoke() = commonClientConfigRepository.loadClientConfig()
}
