/*
 * Carries an API error with four optional strings and maps it to ErrorDomainModel, turning each
 * null into an empty string and passing the JSON code through as internalCode.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonClass
import app.domain.model.ErrorDomainModel

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val field: String?,
    val title: String?,
    val description: String?,
    val code: String?
) {

    fun toDomainModel() =
        ErrorDomainModel(
            field = field.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            internalCode = code.orEmpty()
        )
}
