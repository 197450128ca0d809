package app.nordavio.common.data.remote.response

import android.os.Parcelable
import app.nordavio.common.domain.model.MibeRioStatsDomainModel
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.joda.time.LocalDate

/**
 * All properties are nullable, so a key missing from the JSON decodes as null instead of failing.
 * substringBefore('T') returns the whole string when there is no 'T', so a date-only value still
 * parses, while any other shape makes LocalDate.parse throw.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class MibeRioStatsResponse(
    val totalObservations: Int?,
    val lastModifiedDateTime: String?,
    val ontimePercent: Double?,
    val delayInMinutes: Int?,
    val ontimeFlights: Int?,
    val delayedFlights: Int?,
    val late15MinutesFlights: Int?,
    val late30MinutesFlights: Int?,
    val late45MinutesFlights: Int?,
    val canceledFlights: Int?,
    val divertedFlights: Int?,
) : Parcelable {

    /**
     * Only the date part of lastModifiedDateTime is kept; a missing one reads as today. Missing
     * counts become 0.
     */
    fun toDomainModel() = MibeRioStatsDomainModel(
        lastModifiedDateTime = lastModifiedDateTime?.let { LocalDate.parse(it.substringBefore('T')) }
            ?: LocalDate.now(),
        totalObservations = totalObservations ?: 0,
        onTimePercent = ontimePercent ?: 0.0,
        delayInMinutes = delayInMinutes ?: 0,
        onTimeFlights = ontimeFlights ?: 0,
        delayedFlights = delayedFlights ?: 0,
        late15MinutesFlights = late15MinutesFlights ?: 0,
        late30MinutesFlights = late30MinutesFlights ?: 0,
        late45MinutesFlights = late45MinutesFlights ?: 0,
        canceledFlights = canceledFlights ?: 0,
        divertedFlights = divertedFlights ?: 0,
    )
}
