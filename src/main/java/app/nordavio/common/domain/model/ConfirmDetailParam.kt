package app.nordavio.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable pair of a flight order detail and its order, both defaulting to empty models.
 */
@Parcelize
data class ConfirmDetailParam(
    val orderDetail: FlightOrderDetailDomainModel = FlightOrderDetailDomainModel(),
    val orderId: CoreOrderDomainModel = CoreOrderDomainModel()
) : Parcelable
