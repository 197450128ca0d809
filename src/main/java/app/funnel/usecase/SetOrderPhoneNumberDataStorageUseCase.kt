/*
 * Saves the order phone number; passing null clears a number saved earlier.
 */
package app.funnel.usecase

import app.funnel.FunnelDataStorage
import app.nordavio.common.domain.model.PhoneDomainModel

class SetOrderPhoneNumberDataStorageUseCase(private val storage: FunnelDataStorage) {
    operator fun invoke(phone: PhoneDomainModel?) {
        storage.orderPhoneNumber = phone
    }
}
