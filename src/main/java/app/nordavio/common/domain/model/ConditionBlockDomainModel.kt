/*
 * Parcelable holder for a titled list of conditions plus the fare-rule text in HTML.
 */
package app.nordavio.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConditionBlockDomainModel(
    val title: String,
    val conditions: List<String>,
    val htmlFareRule: String,
):Parcelable
