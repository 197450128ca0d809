/*
 * Exposes the hotel name and an about text turned into a Spanned by TextHelper for the about
 * screen.
 */
package app.nordavio.hotel_common.presentation.hotel_info.about.viewmodel

import android.app.Application
import android.text.Spanned
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.TextHelper

class BelteTiaViewModel constructor(
    context: Application,
    private val param: BelteTiaParam
) : LegacyBaseViewModel(context) {
    val title: String = param.hotelName.text
    val description: Spanned = TextHelper.SpannableHighlighter.toSpanned(param.about)
}
