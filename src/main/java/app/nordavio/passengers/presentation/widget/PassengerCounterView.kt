/*
 * Shows a centered "current/max label" text followed by a 16dp status icon in a horizontal
 * LinearLayout. Setting text redraws only the text. Setting maxValue or currentValue also
 * recomputes the state, which compares the two counters to pick a text color and an icon. Both
 * child views are added once in init, text first and icon second.
 */
package app.nordavio.passengers.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.common.strings.DimenIds
import app.common.strings.DrawableIds
import app.common.strings.ResourceIdsSecondary
import app.common.strings.StringIds
import ui.helpers.DimensionUtils

class PassengerCounterView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attributeSet, defStyle) {

    /**
     * The ContextThemeWrapper applies the counter text style to a view created in code, with no
     * XML layout.
     */
    private val tvMain by lazy {
        AppCompatTextView(
            ContextThemeWrapper(
                context,
                ResourceIdsSecondary.counterTextStyle
            )
        )
    }
    /**
     * The icon is 16dp square. Its start margin comes from a dimension resource, and toInt
     * truncates that float value.
     */
    private val ivCheckMark: AppCompatImageView by lazy {
        AppCompatImageView(context).also {
            it.layoutParams = LayoutParams(
                DimensionUtils.dpToPx(16),
                DimensionUtils.dpToPx(16)
            ).apply {
                marginStart = it.resources.getDimension(DimenIds.checkMarkMargin).toInt()
            }
        }
    }

    var text: String = ""
        set(value) {
            field = value
            updateText()
        }

    /**
     * Changing the limit can change the mode, so the state is recomputed along with the text.
     */
    var maxValue: Int = 0
        set(value) {
            field = value
            updateText()
            updateState()
            updateText()
        }

    /**
     * Each new count is compared against maxValue again to choose the color and icon.
     */
    var currentValue: Int = 0
        set(value) {
            field = value
            updateState()
            updateText()
        }

    enum class Mode {
        SUCCESS,
        ERROR,
        DISABLE
    }

    /**
     * setupViews runs with both counters still 0, so the first mode shown is SUCCESS.
     */
    init {
        gravity = Gravity.CENTER
        setupViews()
    }

    private fun addCheckMark() {
        addView(ivCheckMark)
    }

    private fun addMainText() {
        tvMain.gravity = Gravity.CENTER
        addView(tvMain)
    }

    /**
     * For example, currentValue 2, maxValue 3 and text "adults" give "2/3 adults".
     */
    private fun updateText() {
        tvMain.text = currentValue.toString() + "/" + maxValue + " " + text
    }

    private fun setupViews() {
        addMainText()
        addCheckMark()
        updateText()
        updateState()
    }

    /**
     * Below the limit gives DISABLE, exactly at the limit gives SUCCESS, and above it gives ERROR.
     * For example, 3 of 2 selects ERROR.
     */
    private fun updateState() {
        when {
            currentValue < maxValue -> setModel(Mode.DISABLE)
            currentValue == maxValue -> setModel(Mode.SUCCESS)
            else -> setModel(Mode.ERROR)
        }
    }

    /**
     * DISABLE sets the icon to GONE so it takes no space, while the other two modes set an image
     * and make the icon visible again.
     */
    private fun setModel(mode: Mode) {
        when (mode) {
            Mode.SUCCESS -> {
                tvMain.setTextColor(ContextCompat.getColor(context, StringIds.successColor))
                ivCheckMark.setImageResource(DrawableIds.successIcon)
                ivCheckMark.visibility = View.VISIBLE
            }
            Mode.ERROR -> {
                tvMain.setTextColor(ContextCompat.getColor(context, StringIds.errorColor))
                ivCheckMark.setImageResource(DrawableIds.errorIcon)
                ivCheckMark.visibility = View.VISIBLE
            }
            Mode.DISABLE -> {
                tvMain.setTextColor(ContextCompat.getColor(context, StringIds.disabledColor))
                ivCheckMark.visibility = View.GONE
            }
        }
    }
}
