/*
 * Unlike the other funnel getters, this one returns null when no phone number was saved.
 */
package app.funnel.usecase

import app.funnel.FunnelDataStorage
import app.nordavio.common.domain.model.PhoneDomainModel

class GetOrderPhoneNumberDataStorageUseCase(private val storage: FunnelDataStorage) {
    operator fun invoke(): PhoneDomainModel? = storage.orderPhoneNumber
}
