package app.nordavio.login_and_register.data.remote.response

import authmodel.AuthDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthSuccessResponse(
    val token: String?,
    val loginOrRegister: String?
) {
    /**
     * Missing or null fields become empty strings, so the domain model never holds null.
     */
    fun toDomainModel() = AuthDomainModel(
        token = token.orEmpty(),
        loginOrRegister = loginOrRegister.orEmpty()
    )
}
