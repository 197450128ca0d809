/*
 * Holds a proposal's location as read from JSON, with all five fields nullable; Moshi reads it
 * through ProposalLocationResponseJsonAdapter, and Parcelize makes it Parcelable.
 */
package app.nordavio.common.data.remote.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ProposalLocationResponse(
    val iataCode: String?,
    val cityCode: String?,
    val name: NameLocaleResponse?,
    val cityName: NameLocaleResponse?,
    val countryName: NameLocaleResponse?,
) : Parcelable
