/*
 * Parcelable step of an upcoming trip, holding a title and a completion flag.
 */
package app.nordavio.common.domain.model

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
data class UpcomingTripDisplayStepDomainModel(
    val title: String,
    val completed: Boolean
) : Parcelable
