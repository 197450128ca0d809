/*
 * Renders one departure-time row as a FrameLayout that inflates a row layout, adds its root, and
 * restyles the row's text colours, background and icon tint from a three-value state. setData
 * applies the state first, then fills the time, title and icon. setState can be called alone later
 * to restyle the row without touching its text.
 */
package app.nordavio.flight_plp.presentation.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import common.ColorIds
import app.common.strings.DrawableIds
import app.nordavio.databinding4.RowDetailBinding
import flight.FlightUiDrawableIds

class DepartureTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Inflated with no parent and attachToParent false, so the root is attached only by the
     * addView call in init.
     */
    private val binding: RowDetailBinding = RowDetailBinding.inflate(inflater, null, false)

    init {
        addView(binding.root)
    }

    /**
     * titleColor is applied to the subtitle view and timeColor to the title view, so the parameter
     * names are swapped relative to the view ids.
     */
    private fun applyStyle(
        @ColorRes titleColor: Int,
        @ColorRes timeColor: Int,
        @DrawableRes background: Int,
        @ColorRes iconTint: Int
    ) {
        binding.subtitle.setTextColor(ContextCompat.getColor(context, titleColor))
        binding.title.setTextColor(ContextCompat.getColor(context, timeColor))
        binding.container.setBackgroundResource(background)
        ImageViewCompat.setImageTintList(binding.icon, ColorStateList.valueOf(ContextCompat.getColor(context, iconTint)))
    }

    private fun setIcon(@DrawableRes icon: Int) {
        binding.icon.setImageResource(icon)
    }

    /**
     * The time string goes into the title view, while setTitle below writes the subtitle view.
     */
    private fun setTime(time: String) {
        binding.title.text = time
    }

    private fun setTitle(title: String) {
        binding.subtitle.text = title
    }

    fun setData(data: Data) {
        setState(data.state)
        setTime(data.time)
        setTitle(data.title)
        setIcon(data.icon)
    }

    /**
     * DISABLE paints subtitle, title and icon in one disabled colour, while ENABLE and SELECTED
     * share the same colours and differ only in the background drawable.
     */
    fun setState(state: DepartureTimeState) {
        when (state) {
            DepartureTimeState.DISABLE -> {
                val iconTint =
                    ColorIds.disabled
                applyStyle(iconTint, iconTint, DrawableIds.disabledBackground, iconTint)
            }

            DepartureTimeState.ENABLE -> {
                applyStyle(
                    ColorIds.title,
                    ColorIds.highlight,
                    DrawableIds.enabledBackground,
                    ColorIds.highlight
                )
            }

            DepartureTimeState.SELECTED -> {
                applyStyle(
                    ColorIds.title,
                    ColorIds.highlight,
                    FlightUiDrawableIds.selectedBackground,
                    ColorIds.highlight
                )
            }
        }
    }

    enum class DepartureTimeState {
        DISABLE,
        ENABLE,
        SELECTED
    }

    data class Data(
        val state: DepartureTimeState,
        val title: String,
        val time: String,
        @DrawableRes val icon: Int
    )
}
