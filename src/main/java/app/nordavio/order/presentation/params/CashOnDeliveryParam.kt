/*
 * Parcelable input for cash on delivery, carrying the core order, amount and vertical;
 * discountCode is non-null here, unlike in PaymentDetailParam.
 */
package app.nordavio.order.presentation.params

import model.ProductType

import android.os.Parcelable

import app.nordavio.common.domain.model.CoreOrderDomainModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class CashOnDeliveryParam(
    val coreOrder: CoreOrderDomainModel,
    val discountCode: String,
    val amount: Double,
    val vertical: ProductType
) : Parcelable
