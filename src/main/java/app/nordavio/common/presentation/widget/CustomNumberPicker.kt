/*
 * A NumberPicker that reports the selected value once scrolling stops and restyles its internal
 * text field. The constructor registers a scroll listener that forwards to notifyEndOfScroll,
 * which calls the registered OnEndOfScrollListener only in the idle state. Every addView overload
 * styles the child after super has added it, so the EditText that NumberPicker creates for itself
 * gets the font and colour and becomes non-focusable, whichever overload adds it.
 */
package app.nordavio.common.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.common.strings.IntegerIds
import app.common.strings.StringIds

class CustomNumberPicker : NumberPicker {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // This uses the picker's only scroll-listener slot, so a later setOnScrollListener call
        // would replace it and stop end-of-scroll notifications.
        this.setOnScrollListener { picker, scrollState ->
            notifyEndOfScroll(
                this@CustomNumberPicker,
                picker,
                scrollState
            )
        }
    }

    /**
     * Stays null until setEndOfScrollValueListener is called; scrolls that stop before then are
     * not reported.
     */
    private var endOfScrollListener: OnEndOfScrollListener? = null

    private fun notifyEndOfScroll(
        owner: CustomNumberPicker,
        picker: NumberPicker,
        scrollState: Int
    ) {
        if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            // Passes picker.value, which lies between minValue and maxValue, and only once the
            // scroll state is idle.
            owner.endOfScrollListener?.onValueSelected(picker.value)
        }
    }

    /**
     * Listener for knowing the index of stopped element.
     */
    interface OnEndOfScrollListener {
        fun onValueSelected(pickedIndex: Int)
    }

    fun setEndOfScrollValueListener(listener: OnEndOfScrollListener) {
        endOfScrollListener = listener
    }

    /**
     * Apply custom styles.
     * @param child The child of NumberPicker.
     */
    private fun styleEditText(child: View?) {
        if (child is EditText) {
            child.apply {
                // IntegerIds.pickerFont is used here as a font resource id.
                typeface = ResourcesCompat.getFont(context, IntegerIds.pickerFont)
                // The text field cannot take focus, so it cannot be selected for typing.
                isFocusable = false
                setTextColor(ContextCompat.getColor(context, StringIds.primaryColor))
            }
        }
    }

    /**
     * Overriding all three overloads catches the child whichever overload NumberPicker uses to add
     * it.
     */
    override fun addView(child: View) {
        super.addView(child)
        styleEditText(child)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
        styleEditText(child)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        styleEditText(child)
    }

}
