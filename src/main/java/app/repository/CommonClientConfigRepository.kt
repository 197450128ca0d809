/*
 * Loads the client configuration and looks up support details per screen.
 */
package app.repository

import app.booking.model.ScreenSource
import app.nordavio.common.domain.model.SupportDomainModel

interface CommonClientConfigRepository {
    /**
     * Not suspending, so it reads config that loadClientConfig has already loaded.
     */
    fun findSupportDomainModel(page: ScreenSource): SupportDomainModel
    suspend fun loadClientConfig()
}
