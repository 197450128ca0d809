/*
 * Exposes a hotel's name and facility list, both taken from the HotelFacilitiesParam passed in at
 * construction.
 */
package hotel.facilities.viewmodel

import android.app.Application
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.hotel_common.presentation.hotel_info.facilites.viewmodel.HotelFacilitiesParam

class HotelFacilitiesViewModel(
    context: Application,
    private val param: HotelFacilitiesParam
) : LegacyBaseViewModel(context) {
    /**
     * Read once at construction, so getHotelTitle returns this stored copy instead of re-reading
     * param.
     */
    private val hotelTitle: String = param.hotelName.text

    fun getHotelTitle(): String {
        return hotelTitle
    }

    fun getFacilities(): List<*> {
        return param.facilities
    }
}
