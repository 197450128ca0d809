/*
 * A counter row with a title and subtitle taken from styled attributes, where badge adds one and
 * icon takes one away. The canIncrease and canDecrease flags, set by the caller, decide both
 * whether a click changes count and how each button is tinted. A refused change is reported to the
 * ErrorListener with its ChangeType. The count is exposed to data binding through the companion's
 * extension getter, setter and setListeners. The setter writes the number into countText, and
 * setListeners wires the clicks and notifies the binding listener after each one.
 */
package app.nordavio.common.presentation.widget.traveler_counter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.InverseBindingListener
import app.nordavio.databinding2.ItemRowBinding
import palette.Colors
import styles.Styleable

class TravelersCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ItemRowBinding = ItemRowBinding.inflate(LayoutInflater.from(context), null, false)
    private var count: Int = 0
    private var canIncrease: Boolean = true
    private var canDecrease: Boolean = true
    private var errorListener: ErrorListener? = null

    init {
        // The attributes are read into locals first because the TypedArray must not be used after
        // recycle.
        val typedArray = context.theme.obtainStyledAttributes(attrs, Styleable.counterView, 0, 0)
        val title = typedArray.getString(Styleable.counterViewTitle)
        val subtitle = typedArray.getString(Styleable.counterViewSubtitle)
        typedArray.recycle()

        binding.apply {
            tvTitle.text = title
            tvSubtitle.text = subtitle
        }

        // Sets the starting tints only; countText is not written until setCount is called.
        updateState()

        addView(binding.root)
    }

    /**
     * Changes count and the tints but not countText; the shown number is updated only through
     * setCount.
     */
    private fun decrement() {
        if (canDecrease) {
            count--
            updateState()
        } else
            errorListener?.onError(ChangeType.ON_DECREASE)
    }

    private fun increment() {
        if (canIncrease) {
            count++
            updateState()
        } else
            errorListener?.onError(ChangeType.ON_INCREASE)
    }

    /**
     * Both buttons are re-tinted on every change, because either flag may have changed.
     */
    private fun updateState() {
        updateDecreaseButton()
        updateIncreaseButton()
    }

    /**
     * The background is the same in both branches; only the icon tint marks the enabled or
     * disabled state.
     */
    private fun updateDecreaseButton() {
        if (canDecrease) {
            binding.icon.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    Colors.counterBackground
                )
            )
            binding.icon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    Colors.counterIconEnabled
                )
            )
        } else {
            binding.icon.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    Colors.counterBackground
                )
            )
            binding.icon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    Colors.counterIconDisabled
                )
            )
        }
    }

    private fun updateIncreaseButton() {
        if (canIncrease) {
            binding.badge.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    Colors.counterBackground
                )
            )
            binding.badge.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    Colors.counterIconEnabled
                )
            )
        } else {
            binding.badge.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    Colors.counterBackground
                )
            )
            binding.badge.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    Colors.counterIconDisabled
                )
            )
        }
    }

    /**
     * The flag comes from the caller and is not worked out from count here.
     */
    fun setCanDecrease(canDecrease: Boolean) {
        this.canDecrease = canDecrease
        updateState()
    }

    fun setCanIncrease(canIncrease: Boolean) {
        this.canIncrease = canIncrease
        updateState()
    }

    fun setOnErrorListener(listener: ErrorListener) {
        errorListener = listener
    }

    interface ErrorListener {
        fun onError(type: ChangeType)
    }

    enum class ChangeType {
        ON_INCREASE,
        ON_DECREASE
    }

    companion object {
        const val MAX_COUNT = 8

        // Two-way binding helpers for the counter value.
        @JvmStatic
        fun TravelersCounterView.getCount(): Int = count

        /**
         * Values below zero are ignored. For example, setCount(-1) leaves count and the text as
         * they were, while setCount(3) stores 3, re-tints and shows "3".
         */
        @JvmStatic
        fun TravelersCounterView.setCount(value: Int) {
            if (value >= 0) {
                this.count = value
                updateState()
                binding.countText.text = count.toString()
            }
        }

        /**
         * With a null listener, no click handlers are installed. When a change is refused,
         * onChange still fires after the error callback.
         */
        @JvmStatic
        fun TravelersCounterView.setListeners(listener: InverseBindingListener?) {
            listener?.let {
                binding.badge.setOnClickListener {
                    increment()
                    listener.onChange()
                }

                binding.icon.setOnClickListener {
                    decrement()
                    listener.onChange()
                }
            }
        }
    }
}
