/*
 * Declares one suspending call that takes a phone and the entered code and returns the sign-in
 * outcome wrapped in a Resource.
 */
package auth.domain

import app.domain.model.Resource
import app.nordavio.common.domain.model.PhoneDomainModel
import auth.AuthSuccessDomainModel

/**
 * Confirms the code sent to a phone; a confirmed code signs the user in (or registers them).
 */
interface OtpRepository {
    suspend fun confirmOtp(phone: PhoneDomainModel, code: String): Resource<AuthSuccessDomainModel>
}
