package app.data.repository

import app.nordavio.common.data.remote.service.ContactOptionsRetrofitService
import app.repository.ContactOptionsRepository
import app.domain.model.ContactOptionsDomainModel

/**
 * Implementation of [ContactOptionsRepository] that provides contact options,
 * falling back to default values when none are held.
 */
class ContactOptionsRepositoryImpl(
    private val apiService: ContactOptionsRetrofitService
) : ContactOptionsRepository {

    // In-memory cache for contact options
    private var cachedContactOptions: ContactOptionsDomainModel? = null

    /**
     * Retrieves contact options from cache, or creates new instance with default values.
     */
    override fun getContactOptions(): ContactOptionsDomainModel {
        // With nothing cached, each call builds a new default instance. That default is not stored
        // in the cache.
        return cachedContactOptions ?: createDefaultContactOptions()
    }

    /**
     * Creates default contact options with standard support information.
     */
    private fun createDefaultContactOptions(): ContactOptionsDomainModel {
        // These fixed values reach every caller whenever no contact options are held.
        return ContactOptionsDomainModel(
            mobileNumber = "+10000000000",
            email = "support@contact.example"
        )
    }
}
