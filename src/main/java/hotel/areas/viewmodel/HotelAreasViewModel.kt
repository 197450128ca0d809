/*
 * Exposes the hotel name text and places from its navigation parameter to the screen, and on
 * request posts a map action with the parameter's latitude and longitude.
 */
package hotel.areas.viewmodel

import android.app.Application
import app.navigation.MapLocationAction
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.hotel_common.presentation.hotel_info.areas.viewmodel.HotelAreasParam

class HotelAreasViewModel(context: Application, private val param: HotelAreasParam) :
    LegacyBaseViewModel(context) {

    val cityName = param.hotelName.text
    /**
     * Getter re-reads param.places on each access.
     */
    val areas get() = param.places

    fun openAreas() {
        postAction(
            MapLocationAction(
                param.location.latitude,
                param.location.longitude
            )
        )
    }

}
