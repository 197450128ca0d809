package offlinepayment

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.nordavio.home.presentation.widget.OfflinePaymentProgressView.Step as PaymentProgressState
import app.nordavio.home.presentation.widget.OfflinePaymentProgressView.StepStatus
import app.common.strings.DrawableIds
import app.common.strings.StringIds
import homeui.ColorRes

/**
 * Sets the layout's background for the step's status.
 */
internal fun ConstraintLayout.applyLayoutBackground(
    step: PaymentProgressState,
) {
    // Only these three statuses change the background; any other status leaves the current one in
    // place.
    if (step.status == StepStatus.COMPLETED) {
        setBackgroundResource(DrawableIds.completedStepBackground)
    }
    if (step.status == StepStatus.NEXT) {
        setBackgroundResource(ColorRes.nextStepBackground)
    }
    if (step.status == StepStatus.FUTURE) {
        setBackgroundResource(ColorRes.futureStepBackground)
    }
}

/**
 * Shows the step's title, or no text once the step is completed.
 */
internal fun AppCompatTextView.applyStepLabel(
    step: PaymentProgressState,
) {
    val listener = if (step.status == StepStatus.COMPLETED) "" else step.title
    text = listener
}

/**
 * Applies the text color for NEXT/COMPLETED and for FUTURE steps.
 */
internal fun AppCompatTextView.applyDoneLabelColor(
    step: PaymentProgressState,
) {
    // A status matching neither branch keeps the view's current text color.
    if (step.status == StepStatus.NEXT || step.status == StepStatus.COMPLETED) {
        setTextColor(ContextCompat.getColor(context, StringIds.reachedStepLabel))
    }
    if (step.status == StepStatus.FUTURE) {
        setTextColor(ContextCompat.getColor(context, StringIds.upcomingStepLabel))
    }
}

/**
 * Applies the text colors for NEXT and FUTURE steps.
 */
internal fun AppCompatTextView.applyPendingLabelColor(
    step: PaymentProgressState,
) {
    // COMPLETED has no branch here, so a completed step keeps whatever text color it already had.
    if (step.status == StepStatus.NEXT) {
        setTextColor(ContextCompat.getColor(context, StringIds.nextStepLabel))
    }
    if (step.status == StepStatus.FUTURE) {
        setTextColor(ContextCompat.getColor(context, StringIds.futureStepLabel))
    }
}
