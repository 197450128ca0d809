/*
 * Holds the nullable auth success fields and maps them to the domain model, where missing values
 * become empty strings.
 */
package app.nordavio.model.response.auth

import auth.AuthSuccessDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthSuccessResponse(
    val token: String?,
    val loginOrRegister: String?
){
    fun toDomainModel() = AuthSuccessDomainModel(
        token = token.orEmpty(),
        loginOrRegister = loginOrRegister.orEmpty(),
    )
}
