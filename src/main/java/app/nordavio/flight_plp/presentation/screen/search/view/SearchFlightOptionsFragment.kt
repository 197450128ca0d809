/*
 * A bottom sheet where the user sets how many adults, children and infants travel, backed by
 * TravelersCounterViewModel. Koin builds that view model with the FlightOptionsParam that
 * newInstance stores in arguments under "EXTRA_KEY", so the fragment is meant to be created
 * through newInstance. Errors from each counter go to the view model with the matching PaxType and
 * replay a fade-in on the title. When the view model emits a search result, it is returned to the
 * caller as a fragment result under "REQUEST_FLIGHT_OPTIONS_KEY" with RESULT_OK.
 */
package app.nordavio.flight_plp.presentation.screen.search.view

import flightsearch.TravelersCounterViewModel

import model.PaxType

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation

import androidx.fragment.app.setFragmentResult

import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.widget.traveler_counter.TravelersCounterView
import app.nordavio.flight_plp.presentation.entity.FlightOptionsParam

import app.nordavio.android.BR
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.nordavio.databinding4.BottomSheetTravelersBinding
import app.common.observable.EventObserver
import analytics.flight.LayoutRes
import app.ui.base.LegacyBaseBottomSheetDialogFragment

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SearchFlightOptionsFragment :
    LegacyBaseBottomSheetDialogFragment<BottomSheetTravelersBinding>() {

    /**
     * Built lazily on first access; with no arguments the parameter passed to Koin is null.
     */
    val travelersViewModel: TravelersCounterViewModel by viewModel {
        parametersOf(
            arguments?.let {
                // From API 33 the typed getParcelable overload is used; older releases only offer
                // the untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("EXTRA_KEY", FlightOptionsParam::class.java)
                } else {
                    it.getParcelable<FlightOptionsParam>("EXTRA_KEY")
                }
            }
        )
    }

    override fun getViewModel(): LegacyBaseViewModel {
        return travelersViewModel
    }

    override fun setupView(rootView: View, savedStateInstance: Bundle?) {
        binding.adultsCounter.setOnErrorListener(object : TravelersCounterView.ErrorListener {
            override fun onError(errorType: TravelersCounterView.ChangeType) {
                travelersViewModel.showTravelersError(PaxType.ADULT, errorType)
                playFadeIn()
            }
        })
        binding.childrenCounter.setOnErrorListener(object : TravelersCounterView.ErrorListener {
            override fun onError(errorType: TravelersCounterView.ChangeType) {
                travelersViewModel.showTravelersError(PaxType.CHILD, errorType)
                playFadeIn()
            }
        })
        binding.infantsCounter.setOnErrorListener(object : TravelersCounterView.ErrorListener {
            override fun onError(errorType: TravelersCounterView.ChangeType) {
                travelersViewModel.showTravelersError(PaxType.INFANT, errorType)
                playFadeIn()
            }
        })

        // Gives the content group the hosting dialog; as? yields null when the dialog is not a
        // BottomSheetDialog.
        binding.contentGroup.apply {
            dialog = this@SearchFlightOptionsFragment.dialog as? BottomSheetDialog
        }
    }


    private fun playFadeIn() {
        // Fades the title from transparent to opaque over 250 ms, and fillAfter keeps it opaque
        // afterwards; each error restarts the fade from transparent.
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.duration = 250
        fadeIn.fillAfter = true
        binding.titleText.startAnimation(fadeIn)
    }

    override fun observeEvents() {
        super.observeEvents()
        // Observed with viewLifecycleOwner, so the observer is dropped when the sheet's view is
        // destroyed.
        travelersViewModel.searchResult.observe(viewLifecycleOwner, EventObserver {
            setFragmentResult(
                "REQUEST_FLIGHT_OPTIONS_KEY", Bundle().apply {
                    putParcelable("EXTRA_KEY", it)
                    putInt("REQUEST_FLIGHT_OPTIONS_STATUS", Activity.RESULT_OK)
                }
            )
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAdjustHeight(false)
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createBindingView(
            inflater,
            LayoutRes.FLIGHT_OPTIONS_BOTTOM_SHEET_DIALOG_FRAGMENT,
            container,
            BR.viewModel,
            travelersViewModel
        )
    }

    companion object SearchFragmentFactory {
        /**
         * Stores the param under the same "EXTRA_KEY" that the travelersViewModel initializer
         * reads back.
         */
        fun newInstance(data: FlightOptionsParam) = SearchFlightOptionsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("EXTRA_KEY", data)
            }
        }
    }
}
