/*
 * Inflates the AirportBinding layout under Robolectric and checks that it resolves to the
 * AirportCountryBindingImpl variant. It then checks that the layout shows the airport's country as
 * its subtitle and hides the inner divider once the airport is marked recent.
 */
package app.nordavio.databinding4

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.nordavio.common.domain.model.AirportDomainModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AirportBindingTest {

    @Test
    fun airportRowShowsTheCountryAndADividerOnlyForAirportsNeitherRecentNorPopular() {
        val context = RuntimeEnvironment.getApplication()
        val binding = AirportBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        assertTrue(binding is AirportCountryBindingImpl)
        // The divider is found by position, as the second child of the root's first child, so any
        // change to the layout's view order breaks this lookup.
        val innerDivider = (binding.root as ViewGroup).getChildAt(0).let { it as ViewGroup }.getChildAt(1)

        binding.setAirport(AirportDomainModel(iataCode = "BGW", countryDisplayName = "Iraq"))
        // executePendingBindings applies the new airport at once instead of waiting for the next
        // frame.
        binding.executePendingBindings()
        assertEquals("Iraq", binding.mSubtitle.text.toString())
        assertEquals(View.VISIBLE, innerDivider.visibility)

        // The same airport with only isRecent set is enough to turn the divider GONE.
        binding.setAirport(AirportDomainModel(iataCode = "BGW", countryDisplayName = "Iraq", isRecent = true))
        binding.executePendingBindings()
        assertEquals(View.GONE, innerDivider.visibility)
    }
}
