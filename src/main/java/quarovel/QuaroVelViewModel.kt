/*
 * Turns a QuaroVelParam into display values fixed once in init. The hotel name becomes the title,
 * the check-in time the subtitle and the check-out time the note. The mandatory fee and the
 * policies are joined by a newline into one span.
 */
package quarovel

import android.app.Application
import android.text.SpannableStringBuilder
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.hotel_common.presentation.hotel_info.policies.viewmodel.QuaroVelParam

class QuaroVelViewModel(
    context: Application,
    policies: QuaroVelParam
) : LegacyBaseViewModel(context) {
    private val title: String
    private val subtitle: String
    private val note: String
    private val policyText: SpannableStringBuilder

    fun getSubtitle() = subtitle

    fun getNote() = note

    fun getTitle() = title

    init {
        title = policies.hotelName.text
        subtitle = policies.checkInTime
        note = policies.checkOutTime
        policyText = SpannableStringBuilder()
            .append(policies.mandatoryFee)
            .append("\n")
            .append(policies.policies)
    }

    fun getPolicyText() = policyText

}
