/*
 * Gives the contact options synchronously, without a Resource wrapper.
 */
package app.repository

import app.domain.model.ContactOptionsDomainModel

interface ContactOptionsRepository {
    fun getContactOptions(): ContactOptionsDomainModel
}
