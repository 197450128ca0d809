/*
 * Holds one room price entry from the response. Through the companion, a whole list of entries is
 * folded into a single HotelRoomPriceItemDomainModel made of two parallel price lists.
 */
package app.nordavio.fendaro.data.remote.response

import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel
import app.nordavio.hotel_common.domain.model.HotelRoomPriceItemDomainModel
import com.squareup.moshi.JsonClass
import currency.Currency as Currency2
@JsonClass(generateAdapter = true)
data class HotelRoomPriceItemResponse(
    val totalPrice: Double?,
    val pricePerNight: Double?,
    val currency: String?
) {
    companion object {
        fun toDomainModel(data: List<HotelRoomPriceItemResponse>?): HotelRoomPriceItemDomainModel {

            // Holds the per-night prices
            val taxesList: ArrayList<PriceCurrencyItemDomainModel> = ArrayList()
            // Holds the total prices
            val pricePerNight: ArrayList<PriceCurrencyItemDomainModel> = ArrayList()

            // Each entry appends exactly one item to both lists. With two entries, both lists end
            // up with two items in input order. A null or empty list leaves both lists empty, and
            // a missing price becomes 0.0.
            data?.apply {
                this.map {
                    taxesList.add(
                        PriceCurrencyItemDomainModel(
                            currency = Currency2.fromCode(it.currency),
                            price = it.pricePerNight ?: 0.0
                        )
                    )

                    pricePerNight.add(
                        PriceCurrencyItemDomainModel(
                            currency = Currency2.fromCode(it.currency),
                            price = it.totalPrice ?: 0.0
                        )
                    )
                }
            }

            return HotelRoomPriceItemDomainModel(
                totalPrice = pricePerNight,
                pricePerNight = taxesList
            )
        }
    }
}
