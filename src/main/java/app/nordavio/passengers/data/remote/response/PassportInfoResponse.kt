package app.nordavio.passengers.data.remote.response

import passportinfo.PassportInfoDomainModel
import app.nordavio.common.domain.model.DateDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PassportInfoResponse(
    val firstName: String?,
    val lastName: String?,
    val documentNumber: String?,
    val dateOfBirth: String?,
    val dateOfExpiration: String?,
    val sex: String?,
    val countryRegion: String?,
    val nationality: String?
) {
    /**
     * Null text fields become empty strings; dates go through parseDateOrNull, so both date fields
     * may be null.
     */
    fun toDomainModel(): PassportInfoDomainModel {
        return PassportInfoDomainModel(
            firstName = firstName ?: "",
            lastName = lastName ?: "",
            documentNumber = documentNumber ?: "",
            dateOfBirth = DateDomainModel.parseDateOrNull(dateOfBirth ?: ""),
            dateOfExpiration = DateDomainModel.parseDateOrNull(dateOfExpiration ?: ""),
            sex = sex ?: "",
            countryRegion = countryRegion ?: "",
            nationality = nationality ?: ""
        )
    }
}
