/*
 * Describes a country from the API and maps it to CountryDomainModel. The id, itemId, title and
 * language fields are required, while a null code, phoneCode or flagCode becomes an empty string.
 */
package app.nordavio.common.data.remote.response

import app.nordavio.common.domain.model.CountryDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryResponse(
    val id: Int,
    val itemId: Int,
    val title: String,
    val language: String,
    val code: String?,
    val phoneCode: String?,
    val flagCode: String?
) {

    fun toDomainModel() =
        CountryDomainModel(
            id = id,
            itemId = itemId,
            title = title,
            language = language,
            code = code.orEmpty(),
            phoneCode =  phoneCode.orEmpty(),
            flagCode = flagCode.orEmpty()
        )
}
