/*
 * Parcelable result of an address form; addressDetail can be null, so read it together with
 * isSuccessful and codMode.
 */
package app.nordavio.order.presentation.params

import android.os.Parcelable

import app.nordavio.order.domain.model.AddressItemDomainModel

import cod.CodMode

import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressFormResultParam(
    val addressDetail: AddressItemDomainModel?,
    val isSuccessful: Boolean,
    val codMode: CodMode
) : Parcelable
