/*
 * Serves per-screen support settings from a cache that loadClientConfig refreshes from the client
 * configuration endpoint; lookups before any successful load see an empty cache.
 */
package app.data.repository

import app.nordavio.common.data.remote.service.ConfigurationRetrofitService
import app.nordavio.common.domain.model.SupportDomainModel
import app.booking.model.ScreenSource
import app.domain.model.Resource
import app.repository.CommonClientConfigRepository as SupportRepository
import model.SupportCache

class SupportRepositoryImpl(
    private val api: ConfigurationRetrofitService
) :  SupportRepository {

    private var supportCache: SupportCache = SupportCache(emptyList())

    override fun findSupportDomainModel(page: ScreenSource): SupportDomainModel {
        // The first item whose page equals the screen's name wins; otherwise a blank-page model
        // with false and an empty list is returned.
        return supportCache.items.firstOrNull { it.page == page.screenName }
            ?: SupportDomainModel("", false, emptyList()) // Return empty model instead of null
    }

    /**
     * A failed or empty answer keeps the support options held so far.
     */
    override suspend fun loadClientConfig() {
        val result = api.getCommonClientConfig().toResult { it?.result?.toClientConfig() }
        if (result is Resource.Success && result.data != null) supportCache = result.data
    }
}
