/*
 * Passes a phone number and office string straight to AuthSessionManager's suspending phone login,
 * returning its result.
 */
package phonelogin

import app.nordavio.common.domain.model.PhoneDomainModel

import galrira.AuthSessionManager

class PhoneLoginGateway(
    private val loginManager: AuthSessionManager,
) {

    suspend fun loginWithPhone(
        phone: PhoneDomainModel,
        enteredOffice: String,
    ) = loginManager.loginWithPhone(phone, enteredOffice)
}
