/*
 * Draws a flight row with departure and arrival times, their meridiem strings and a horizontal
 * timeline of segments and stop markers. One DetailBaseBinding is inflated once without a parent
 * and reused. Each setFlightInfo call rebuilds the timeline, rewrites the texts and reattaches the
 * root.
 */
package app.nordavio.common.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.nordavio.common.domain.model.FlightGroupDomainModel
import app.nordavio.databinding2.DetailBaseBinding
import app.nordavio.databinding2.LayoutBaseBinding
import app.nordavio.databinding2.ViewBaseBinding
import ui.helpers.getString2

class TravelTimeLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val inflater = LayoutInflater.from(context)
    private val binding = DetailBaseBinding.inflate(inflater, null, false)

    /**
     * Builds segment, then a stop marker and segment for each stop; for example, totalStopsCount 2
     * gives three segments and two markers, and weight 1 on each spacer splits the free width
     * equally among the segments. Zero stops gives a single segment.
     */
    private fun setupTimeLine(data: FlightGroupDomainModel) {
        ViewBaseBinding.inflate(inflater, binding.vgStops, true)
            .spacer.layoutParams.apply {
                // The cast throws ClassCastException unless vgStops supplies LinearLayout params.
                this as LinearLayout.LayoutParams
                weight = 1f
            }
        // A stop marker followed by another segment for each stop
        for (index in 0 until data.totalStopsCount) {
            LayoutBaseBinding.inflate(inflater, binding.vgStops, true)
            ViewBaseBinding.inflate(inflater, binding.vgStops, true)
                .spacer.layoutParams.apply {
                    this as LinearLayout.LayoutParams
                    weight = 1f
                }
        }
    }

    fun setFlightInfo(data: FlightGroupDomainModel) {
        // Detaching binding.root here is required because addView throws if the view still has a
        // parent, and clearing vgStops keeps markers from piling up across calls.
        removeAllViews()
        binding.vgStops.removeAllViews()
        setupTimeLine(data)
        binding.departureTimeText.text = data.departureDate.formatTime()
        binding.priceText.text = data.arrivalDate.formatTime()
        binding.subtitleText.text = " ${getString2(context, data.departureDate.meridiem.stringRes)}"
        binding.titleText.text = " ${getString2(context, data.arrivalDate.meridiem.stringRes)}"
        addView(binding.root)

    }
}
