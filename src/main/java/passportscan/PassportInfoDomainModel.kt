package passportscan

import app.nordavio.common.domain.model.DateDomainModel

/**
 * What the passport scanner read from a passport photo. nationalityCode is the document number;
 * the two dates are null when they could not be read.
 */
data class PassportInfoDomainModel(
    val firstName: String,
    val lastName: String,
    val nationalityCode: String,
    val birthDate: DateDomainModel?,
    val passportExpiryDate: DateDomainModel?,
    val gender: String,
    val issuingCountryCode: String,
    val nationalityCountryCode: String,
)
