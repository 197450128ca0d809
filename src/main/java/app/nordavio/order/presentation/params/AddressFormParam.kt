/*
 * Parcelable input for an address form: the address to show and the CodMode it uses.
 */
package app.nordavio.order.presentation.params

import android.os.Parcelable

import app.nordavio.order.domain.model.AddressItemDomainModel

import cod.CodMode

import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressFormParam(
    val address: AddressItemDomainModel,
    val codMode: CodMode
) : Parcelable
