/*
 * Draws a horizontal row of airline logos for a flight group, one logo for each flight detail,
 * with a connector between consecutive logos and weighted spacers around them. setup clears the
 * row and rebuilds it on every call. Each helper inflates one child straight into
 * timeline.airlines, so the left-to-right order in the row is the order of the calls.
 */
package app.nordavio.common.presentation.ui.view.proposal_info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.nordavio.common.domain.model.FlightGroupDomainModel
import app.nordavio.databinding2.ImageBinding
import app.nordavio.databinding2.ImageRowBinding
import app.nordavio.databinding2.LayoutBaseBinding
import app.nordavio.databinding2.ViewBaseBinding

class TravelTimelineSummary @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attributeSet,
    defStyleAttr,
) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Inflated and attached to this frame during construction; its airlines container holds every
     * child that setup adds.
     */
    private val timeline = ImageRowBinding.inflate(inflater, this, true)

    private fun addAirlineLogo(logoUrl: String) {
        ImageBinding.inflate(inflater, timeline.airlines, true).apply {
            setImageUrl(logoUrl)
        }
    }

    private fun addFlexibleSpacer() {
        // A weight of 1 on every spacer makes them split the leftover width equally, which spreads
        // logos and connectors evenly. The cast assumes the airlines container is a LinearLayout.
        ViewBaseBinding.inflate(inflater, timeline.airlines, true).spacer.layoutParams.let {
            it as LinearLayout.LayoutParams
            it.weight = 1f
        }
    }

    private fun addConnector() {
        LayoutBaseBinding.inflate(inflater, timeline.airlines, true)
    }

    fun setup(data: FlightGroupDomainModel) {
        timeline.airlines.removeAllViews()
        // An empty list leaves the row blank; without this return, last() below would throw.
        if (data.flightDetails.isEmpty()) return
        addFlexibleSpacer()
        // subList(0, lastIndex) covers every detail except the last, so only those get a trailing
        // connector. For example, three flights give spacer, logo, spacer, connector, spacer,
        // logo, spacer, connector, spacer, logo, spacer. One flight gives an empty sublist and
        // just spacer, logo, spacer.
        for (flightDetailDomainModel in data.flightDetails.subList(0, data.flightDetails.lastIndex)) {
            addAirlineLogo(flightDetailDomainModel.airlineLogo)
            addFlexibleSpacer()
            addConnector()
            addFlexibleSpacer()
        }
        addAirlineLogo(data.flightDetails.last().airlineLogo)
        addFlexibleSpacer()
    }
}
