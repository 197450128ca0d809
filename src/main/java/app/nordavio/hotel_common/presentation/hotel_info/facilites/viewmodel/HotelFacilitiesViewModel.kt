/*
 * Exposes the facilities header title and the facilities list straight from the param.
 */
package app.nordavio.hotel_common.presentation.hotel_info.facilites.viewmodel

import android.app.Application
import app.nordavio.common.presentation.base.LegacyBaseViewModel

class HotelFacilitiesViewModel constructor(
    context: Application,
    private val param: HotelFacilitiesParam
) : LegacyBaseViewModel(context) {
    val title: String = param.header.title
    val facilities get() = param.facilities
}
