/*
 * Only dates are rewritten; names and the document number are trimmed, and the other fields pass
 * through as read.
 */
package mrz

import app.nordavio.passengers.data.remote.response.PassportInfoResponse
import io.anyline.plugin.id.MrzIdentification
import java.util.Calendar

/**
 * Turns the machine-readable zone of a scanned passport into the passport info the server's photo
 * reader returns, with its dates as yyyy-MM-dd.
 */
class MrzPassportMapper(private val identification: MrzIdentification) {

    fun map(): PassportInfoResponse = PassportInfoResponse(
        firstName = identification.givenNames?.trim(),
        lastName = identification.surname?.trim(),
        documentNumber = identification.documentNumber?.trim(),
        dateOfBirth = toIsoDate(identification.dateOfBirth, pastOnly = true),
        dateOfExpiration = toIsoDate(identification.dateOfExpiry, pastOnly = false),
        sex = identification.sex,
        countryRegion = identification.issuingCountryCode,
        nationality = identification.nationalityCountryCode
    )

    /**
     * MRZ dates are YYMMDD. A birth date can't be in the future, so its century is the latest one
     * that keeps it in the past; an expiry date is taken in this century.
     */
    private fun toIsoDate(mrzDate: String?, pastOnly: Boolean): String? {
        // Null, a length other than six or any non-digit gives null rather than a malformed date.
        if (mrzDate == null || mrzDate.length != 6 || !mrzDate.all { it.isDigit() }) return null
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Keeps the current century and adds the two-digit year. Example: when the current year is
        // century C plus 40, 950101 first gives C plus 95, which is ahead of now, so a birth date
        // drops to C minus 5 while an expiry stays at C plus 95.
        var year = currentYear / 100 * 100 + mrzDate.substring(0, 2).toInt()
        if (pastOnly && year > currentYear) year -= 100
        // Month and day digits are copied unchanged, so 951231 ends with -12-31.
        return "$year-${mrzDate.substring(2, 4)}-${mrzDate.substring(4, 6)}"
    }
}
