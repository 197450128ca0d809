/*
 * Bundles a hotel search, a chosen room, an optional payment price and a gateway currency for the
 * price breakdown. @Parcelize generates the parcel code.
 */
package app.nordavio.hotel_common.presentation.price_breakdown

import android.os.Parcelable
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.nordavio.hotel_common.domain.model.RoomDetailDomainModel
import app.nordavio.model.domain.payment.PaymentOptionPriceDomainModel
import currency.Currency as Currency2
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceBreakDownParam(
    val hotelSearchParam: HotelSearchParam,
    val room: RoomDetailDomainModel,
    val price: PaymentOptionPriceDomainModel? = null,
    val gatewayCurrency: Currency2 = Currency2.EMPTY,
) : Parcelable
