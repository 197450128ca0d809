/*
 * Confirms a new phone number with the code that was sent to it.
 */
package app.usecase

import account.management.AccountInteractor
import app.nordavio.common.domain.model.PhoneDomainModel

class ConfirmUpdateMobileUseCase(
    private val accountInteractor: AccountInteractor
) {
    /**
     * Passes the phone and code to AccountInteractor.updatePhoneNumber and returns its result
     * unchanged.
     */
    suspend operator fun invoke(phone: PhoneDomainModel, code: String) = accountInteractor.updatePhoneNumber(phone, code)
}
