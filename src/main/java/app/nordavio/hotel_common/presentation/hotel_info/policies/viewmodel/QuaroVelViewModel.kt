/*
 * Holds the policy title, notes and details for the policies screen. It also joins the description
 * and the policy text into one spannable.
 */
package app.nordavio.hotel_common.presentation.hotel_info.policies.viewmodel

import android.app.Application
import android.text.SpannableStringBuilder
import app.nordavio.common.presentation.base.LegacyBaseViewModel

class QuaroVelViewModel constructor(context: Application, policies: QuaroVelParam) :
    LegacyBaseViewModel(context) {
    val title: String = policies.header.title
    val policyNotes: String = policies.notes
    val policyDetails: String = policies.details
    /**
     * Built once at construction; the newline keeps the description and the policies on separate
     * lines.
     */
    val policies: SpannableStringBuilder = SpannableStringBuilder()
        .append(policies.description)
        .append("\n")
        .append(policies.policies)
}
