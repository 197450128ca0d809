/*
 * Vertical list of payment steps separated by thin colored dividers. setSteps clears all children
 * and rebuilds them, adding a StepView bound to each Step and a divider between consecutive steps,
 * never after the last.
 */
package app.nordavio.home.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.common.strings.ColorIds
import app.common.strings.DimenIds
import ui.helpers.DimensionUtils

class OfflinePaymentProgressView : LinearLayout {

    /**
     * Read from resources as the field initializes, before the constructor body uses it for top
     * and bottom padding.
     */
    private val padding = resources.getDimension(DimenIds.dimen06).toInt()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        orientation = VERTICAL
        setPadding(0, padding, 0, padding)
    }

    private fun addDivider(height: Int, @ColorRes colorRes: Int) {
        val view = View(context)

        // A 2dp-wide bar of the given height, indented 18dp from the start edge.
        val lp = LayoutParams(DimensionUtils.dp(2), height)
        lp.marginStart = DimensionUtils.dp(18)
        view.layoutParams = lp
        view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
        addView(view)
    }

    private fun addDefaultDivider() = addDivider(
        height = resources.getDimension(DimenIds.dimen12).toInt(),
        colorRes = ColorIds.dividerColor
    )

    private fun addStep(step: Step) {
        addView(
            StepView(context).apply {
                // -2 is WRAP_CONTENT for both width and height.
                layoutParams = LayoutParams(-2, -2)
                bindStep(step)
            }
        )
    }

    /**
     * Three steps yield five children: step, divider, step, divider, step; an empty list leaves
     * only the padding.
     */
    fun setSteps(steps: List<Step>) {
        removeAllViews()
        steps.forEachIndexed { index: Int, step: Step ->
            addStep(step)
            if (index != steps.lastIndex) {
                addDefaultDivider()
            }
        }
    }

    data class Step(
        val stepNumber: String,
        val title: String,
        val status: StepStatus
    )

    enum class StepStatus {
        COMPLETED,
        NEXT,
        FUTURE
    }
}
