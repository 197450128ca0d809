/*
 * Bundles as a Parcelable what is needed to open one hotel: its id, search parameters, display
 * name, star count, avatar, destination source, property type and analytics data. The nested
 * analytics type records the source screen and optional listing-page state.
 */
package app.nordavio.hotel_common.domain.funnel.param

import destination.DestinationSource
import domain.model.PropertyType
import android.os.Parcelable
import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelbeVanParam(
    val hotelId: String,
    val searchParam: HotelSearchParam,
    val name: NameLocaleDomainModel,
    val star: Int,
    val avatar: String,
    val type: DestinationSource,
    val propertyType: PropertyType,
    val analyticsParam: AnalyticsParam,
) : Parcelable {

    @Parcelize
    data class AnalyticsParam(
        val source: AnalyticsSource,
        val plpPrice: Double? = null,
        val isPlpLoadingDone: Boolean? = null,
        val numberOfLoadedHotels: Int? = null,
    ) : Parcelable

    /**
     * Each constant carries a string value alongside its name, such as "Homepage" for HOME.
     */
    enum class AnalyticsSource(val value: String) {
        HOME("Homepage"),
        PLP("PLP"),
        NONE("")
    }
}
