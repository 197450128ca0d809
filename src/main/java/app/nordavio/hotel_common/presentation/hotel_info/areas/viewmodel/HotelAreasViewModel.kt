/*
 * Shows a hotel's areas with a title and sends a map navigation request built from the param's
 * latitude and longitude.
 */
package app.nordavio.hotel_common.presentation.hotel_info.areas.viewmodel

import android.app.Application
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import navigation.MapNavigation

class HotelAreasViewModel constructor(
    context: Application,
    private val param: HotelAreasParam
) : LegacyBaseViewModel(context) {
    val title: String = param.header.title
    val areas get() = param.areas
    fun navigateToMap() {
        navigate(
            MapNavigation(
                param.location.latitude,
                param.location.longitude
            )
        )
    }
}
