/*
 * Holds the outcome of a payment together with the order it belongs to, packed into one Parcelable
 * value so it can be put into an Android Bundle or Intent. Many fields are nullable, among them
 * the flight and hotel detail, office, delivery type and customer address, so readers must handle
 * their absence.
 */
package app.nordavio.order.presentation.model

import app.model.DeliveryType
import app.model.PaymentType
import model.ProductType

import android.os.Parcelable

import app.nordavio.common.domain.model.CoreOrderDomainModel
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel
import app.nordavio.hotel_common.presentation.entity.RaldeTecParam
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.order.model.PaymentOptionsDomainModel
import app.nordavio.order.presentation.params.OfficeData

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the primary constructor, so every property here is written
 * and read back, and any new property must be a type Parcelize can handle. Only successMethod has
 * a default, so callers may leave it out.
 */
@Parcelize
data class PaymentDetailParam(
    val isSuccessful: Boolean,
    val paymentType: PaymentType,
    val coreOrder: CoreOrderDomainModel,
    val title: String,
    val description: String,
    val flightOrderDetail: FlightOrderDetailDomainModel?,
    val hotelOrderDetail: HotelProposalDetailDomainModel?,
    val isDiscountApplied: Boolean,
    val discountAmount: Double,
    val discountCode: String?,
    val office: OfficeData?,
    val deliveryType: DeliveryType?,
    val destinationCityNameLocale: String?,
    val successMethod: PaymentOptionsDomainModel.PaymentChannel? = null,
    val vertical: ProductType,
    val hadPaymentFee: Boolean?,
    val hotelRaldeTecParam: RaldeTecParam?,
    val customerAddress: AddressItemDomainModel?,
) : Parcelable
