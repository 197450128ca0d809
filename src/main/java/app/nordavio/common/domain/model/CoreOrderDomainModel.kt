/*
 * Parcelable pair of order identifiers, both defaulting to empty strings.
 */
package app.nordavio.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoreOrderDomainModel(
    val orderId: String = "",
    val coreOrderId: String = ""
): Parcelable
