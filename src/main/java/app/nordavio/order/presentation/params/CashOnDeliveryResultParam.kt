/*
 * Parcelable result of cash on delivery: a flag for paying online, a flag for COD success, and an
 * address that can be null.
 */
package app.nordavio.order.presentation.params

import android.os.Parcelable

import app.nordavio.order.domain.model.AddressItemDomainModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class CashOnDeliveryResultParam(
    val shouldPayOnline: Boolean,
    val isCodPaymentSuccessful: Boolean,
    val address: AddressItemDomainModel?
) : Parcelable
