/*
 * Exposes a hotel's name and its about text for display, parsing the HTML about text into a
 * Spanned once at construction so both getters return precomputed values.
 */
package beltetia

import android.app.Application
import android.text.Spanned
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.SpannableHelper
import app.nordavio.hotel_common.presentation.hotel_info.about.viewmodel.BelteTiaParam

class BelteTiaViewModel(context: Application, private val param: BelteTiaParam) : LegacyBaseViewModel(context) {

    private val title: String = param.hotelName.text

    /**
     * Parsed once here rather than on each getDescription call, so every call returns the same
     * Spanned instance.
     */
    private val description: Spanned = SpannableHelper.parseHtml(param.about)

    fun getTitle(): String {
        return title
    }

    fun getDescription(): Spanned {
        return description
    }
}
