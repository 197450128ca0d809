/*
 * Carries one address to the server, built from the domain model with its coordinates turned into
 * strings.
 */
package app.nordavio.order.data.remote.request

import app.nordavio.order.domain.model.AddressItemRequestDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressItemRequest(
    val id: Int?,
    val fullName: String,
    val firstPhoneNumber: String,
    val secondPhoneNumber: String,
    val address: String,
    val latitude: String,
    val longitude: String
) {
    companion object {

        /**
         * Copies the fields in constructor order. Latitude and longitude become their toString
         * text, so their format follows the coordinate type's toString.
         */
        fun fromDomainModel(item: AddressItemRequestDomainModel): AddressItemRequest {
            return AddressItemRequest(
                item.id,
                item.fullName,
                item.firstPhoneNumber,
                item.secondPhoneNumber,
                item.address,
                item.coordinate.latitude.toString(),
                item.coordinate.longitude.toString()
            )
        }
    }

}
