/*
 * Bundles what the payment option screens share: the order, an optional office and promotion,
 * per-currency totals, flight or hotel details, and the vertical. It also works out the amount due
 * in a given currency and parcels itself. getAmountForCurrencyCode maps a code to Currency2, then
 * reads the promotion's final prices when a promotion exists, or the plain totals otherwise. The
 * private Parcel constructor must read fields in exactly the order writeToParcel writes them.
 * Office and hadPaymentFee carry their own 0/1 presence marker, while the other nullables rely on
 * writeParcelable's null handling.
 */
package app.nordavio.order.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.CoreOrderDomainModel
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel
import app.nordavio.hotel_common.presentation.entity.RaldeTecParam
import app.nordavio.model.domain.PromotionDomainModel
import app.nordavio.order.domain.model.GardaRixDomainModel
import currency.Currency as Currency2
import model.ProductType

data class PaymentCommonOptionsParam(
    val office: GardaRixDomainModel?,
    val promotion: PromotionDomainModel?,
    val coreOrder: CoreOrderDomainModel,
    val totalPricedCurrencies: List<PriceCurrencyItemDomainModel>,
    val flightOrderDetail: FlightOrderDetailDomainModel?,
    val hotelOrderDetail: HotelProposalDetailDomainModel?,
    val vertical: ProductType,
    val hotelRaldeTecParam: RaldeTecParam?,
    val hadPaymentFee: Boolean?
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        office = if (parcel.readInt() == 0) null else GardaRixDomainModel.CREATOR.createFromParcel(
            parcel
        ),
        promotion = parcel.readParcelable(PaymentCommonOptionsParam::class.java.classLoader),
        coreOrder = parcel.readParcelable(PaymentCommonOptionsParam::class.java.classLoader)!!,
        totalPricedCurrencies = parcel.let {
            // The count written first tells how many entries follow.
            val size = it.readInt()
            // entries are kept exactly as read, null ones included
            val list = mutableListOf<PriceCurrencyItemDomainModel?>()
            repeat(size) {
                list.add(
                    parcel.readParcelable<PriceCurrencyItemDomainModel>(
                        PaymentCommonOptionsParam::class.java.classLoader
                    )
                )
            }
            list as List<PriceCurrencyItemDomainModel>
        },
        flightOrderDetail = parcel.readParcelable(PaymentCommonOptionsParam::class.java.classLoader),
        hotelOrderDetail = parcel.readParcelable(PaymentCommonOptionsParam::class.java.classLoader),
        vertical = ProductType.valueOf(parcel.readString()!!),
        hotelRaldeTecParam = parcel.readParcelable(PaymentCommonOptionsParam::class.java.classLoader),
        hadPaymentFee = if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    /**
     * With a promotion there is no fallback to the totals. If the promotion lists only EUR but the
     * totals list USD 120.0, asking for USD gives 0.0. A currency found in neither list also gives
     * 0.0.
     */
    private fun getAmountForCurrency(currencyLanguageId: Currency2): Double {
        return if (!hasPromotion()) {
            totalPricedCurrencies.find { it.currency == currencyLanguageId }?.price ?: 0.0
        } else { //has promotion
            promotion?.finalCustomerPayingPrices
                ?.find { it.currency == currencyLanguageId }?.price ?: 0.0
        }
    }

    fun getAmountForCurrencyCode(currency: String): Double {
        return getAmountForCurrency(Currency2.fromCode(currency))
    }

    fun hasPromotion() = promotion != null

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentCommonOptionsParam> {
            override fun createFromParcel(parcel: Parcel): PaymentCommonOptionsParam =
                PaymentCommonOptionsParam(parcel)

            override fun newArray(size: Int): Array<PaymentCommonOptionsParam?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)  {
        if (office == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            office.writeToParcel(parcel, flags)
        }

        parcel.writeParcelable(promotion, flags)
        parcel.writeParcelable(coreOrder, flags)

        // The size goes first so the reader knows how many entries to read back.
        parcel.run {
            writeInt(totalPricedCurrencies.size)
            totalPricedCurrencies.forEach { writeParcelable(it, flags) }
        }

        parcel.writeParcelable(flightOrderDetail, flags)
        parcel.writeParcelable(hotelOrderDetail, flags)

        parcel.writeString(vertical.name)
        parcel.writeParcelable(hotelRaldeTecParam, flags)

        // Writes a presence marker before the value, so the reader can tell null apart from false.
        if (hadPaymentFee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hadPaymentFee) 1 else 0)
        }
    }

}
