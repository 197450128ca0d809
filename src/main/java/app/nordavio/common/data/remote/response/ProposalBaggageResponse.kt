/*
 * Holds a proposal's optional free-text baggage description, read from JSON and parcelable.
 */
package app.nordavio.common.data.remote.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ProposalBaggageResponse(
    val freeText: NameLocaleResponse?
):Parcelable
