package app.nordavio.passengers.data.remote.response

import passportscan.PassportInfoDomainModel
import app.nordavio.common.domain.model.DateDomainModel
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PassportInfoResponse(
    val firstName: String?,
    val lastName: String?,
    val documentNumber: String?,
    val dateOfBirth: String?,
    val dateOfExpiration: String?,
    val sex: String?,
    val countryRegion: String?,
    val nationality: String?
) : Serializable {
    /**
     * Each null string becomes an empty string. Both dates go through
     * DateDomainModel.parseDateOrNull, so the date fields of the domain model can hold null.
     */
    fun toDomainModel(): PassportInfoDomainModel {
        return PassportInfoDomainModel(
            firstName = firstName ?: "",
            lastName = lastName ?: "",
            nationalityCode = documentNumber ?: "",
            birthDate = DateDomainModel.parseDateOrNull(dateOfBirth ?: ""),
            passportExpiryDate = DateDomainModel.parseDateOrNull(dateOfExpiration ?: ""),
            gender = sex ?: "",
            issuingCountryCode = countryRegion ?: "",
            nationalityCountryCode = nationality ?: ""
        )
    }
}
