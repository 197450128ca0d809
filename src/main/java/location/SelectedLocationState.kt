/*
 * Keeps one mutable address and derives coordinate and latLng from it on every read.
 */
package location

import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.domain.model.CoordinateDomainModel
import com.google.android.gms.maps.model.LatLng

/**
 * The point picked on the map and the address the server found for it. It starts from the address
 * being edited, if any.
 */
class SelectedLocationState(initialAddress: AddressItemDomainModel?) {
    var address: AddressItemDomainModel? = initialAddress
        private set

    val coordinate: CoordinateDomainModel?
        get() = address?.coordinate

    /**
     * With no coordinate this gives 0.0, 0.0 rather than null.
     */
    val latLng: LatLng
        get() = LatLng(coordinate?.latitude ?: 0.0, coordinate?.longitude ?: 0.0)

    fun update(latitude: Double, longitude: Double, addressText: String?) {
        // With no address yet, a blank model becomes the base.
        val base = address ?: AddressItemDomainModel(0, "", "", "", "", false, CoordinateDomainModel(latitude, longitude))
        // The coordinate is always replaced, and a null addressText becomes an empty string.
        address = base.copy(address = addressText.orEmpty(), coordinate = CoordinateDomainModel(latitude, longitude))
    }
}
