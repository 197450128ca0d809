/*
 * Bottom sheet for editing adult and child counts and child ages. It is built through newInstance
 * with a HotelTravelersCount in its arguments, which is passed to the activity-scoped view model
 * when that view model is created. setupView fills the child-age list and routes counter limit
 * errors to the view model with a fade-in. observeEvents reports submit and dismiss as a fragment
 * result under one request key, refreshes the ages when they change, and opens the age picker on
 * request. Ages picked in OptionsDialogFragment come back through the same shared view model.
 * Dismissing the sheet asks the view model to restore its saved count.
 */
package hotel_search

import app.nordavio.common.presentation.base.LegacyBaseViewModel
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.fragment.app.setFragmentResult
import app.binding.TravelersFormBinding
import model.PaxType
import app.common.observable.EventObserver
import app.navigation.ScreenName
import app.nordavio.common.presentation.widget.traveler_counter.TravelersCounterView
import app.nordavio.hotel_common.presentation.entity.HotelTravelersCount
import app.nordavio.hotel_search.HotelTravelersViewModel
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import ui.helpers.showBottomSheet
import app.nordavio.android.BR

class TravelersCountDialogFragment :
    LegacyBaseBottomSheetDialogFragment<TravelersFormBinding>() {

    @get:JvmName("viewModelDelegate")
    private val viewModel by activityViewModel<HotelTravelersViewModel> {
        // The parameter is used only if the activity has no such view model yet. It is null when
        // the fragment has no arguments.
        parametersOf(
            arguments?.let {
                // On API 33 and up the typed getParcelable is used. Older versions only offer the
                // deprecated untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("EXTRA_KEY", HotelTravelersCount::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<HotelTravelersCount>("EXTRA_KEY")
                }
            }
        )
    }

    /**
     * Kept as a field so the child-ages observer updates this adapter. It is null until setupView
     * runs, hence the safe call there.
     */
    private var adapter: OptionsAdapter? = null

    private fun fadeInContent() {
        AlphaAnimation(0f, 1f).also {
            // Fades in over 250 ms. fillAfter keeps the view fully opaque once the animation ends.
            it.duration = 250
            it.fillAfter = true
        }.also {
            binding.animatedView.startAnimation(it)
        }
    }


    override fun setupView(view: View, savedInstanceState: Bundle?) {

        adapter = OptionsAdapter(requireContext(), viewModel).also {
            // Seeds the list with the currently selected ages before any state update arrives.
            it.setItems(viewModel.getSelectedChildAges())
        }
        binding.recyclerView.adapter = adapter

        // Each counter reports a limit error with its change type. Both handlers forward it with
        // their PaxType and replay the fade-in.
        binding.adultCounter.setOnErrorListener(object : TravelersCounterView.ErrorListener {
            override fun onError(errorType: TravelersCounterView.ChangeType) {
                viewModel.showLimitError(PaxType.ADULT, errorType)
                fadeInContent()
            }
        })

        binding.childCounter.setOnErrorListener(object : TravelersCounterView.ErrorListener {
            override fun onError(errorType: TravelersCounterView.ChangeType) {
                viewModel.showLimitError(PaxType.CHILD, errorType)
                fadeInContent()
            }
        })

        // Like the picker sheet, the content view gets the dialog only if it is a
        // BottomSheetDialog.
        binding.contentView.also {
            it.dialog = dialog as? BottomSheetDialog
        }

    }

    override fun observeEvents() {
        super.observeEvents()
        // On submit, the emitted count goes under EXTRA_KEY with RESULT_OK. The listener for
        // REQUEST_HOTEL_OPTIONS_KEY reads the status to tell submit from dismiss.
        viewModel.getSubmitEvent().observe(viewLifecycleOwner, EventObserver {
            Bundle().apply {
                putParcelable("EXTRA_KEY", it)
                putInt("REQUEST_HOTEL_OPTIONS_STATUS", RESULT_OK)
            }.also {
                setFragmentResult("REQUEST_HOTEL_OPTIONS_KEY", it)
            }
        })

        viewModel.getDismissEvent().observe(viewLifecycleOwner, EventObserver {
            Bundle().apply {
                // On dismiss, a null EXTRA_KEY is sent under the same request key with
                // RESULT_CANCELED, so the listener must accept a missing count.
                putParcelable("EXTRA_KEY", null)
                putInt("REQUEST_HOTEL_OPTIONS_STATUS", RESULT_CANCELED)
            }.also {
                setFragmentResult("REQUEST_HOTEL_OPTIONS_KEY", it)
            }
        })

        // Every emission replaces the whole list, so ages changed in the picker or by the child
        // counter redraw all rows.
        viewModel.getChildAgesState().observe(viewLifecycleOwner, {
            adapter?.setItems(it)
        })

        // Opens the age picker as a separate sheet on the parent fragment manager. It shares this
        // view model through the activity scope.
        viewModel.getShowAgePickerEvent().observe(viewLifecycleOwner, EventObserver {
            OptionsDialogFragment.newInstance().showBottomSheet(
                parentFragmentManager,
                ScreenName.CHILD_AGE_PICKER
            )
        })
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.createBindingView(
        inflater,
        R.layout.fragment_hotel_options_bottom_sheet_dialog,
        container,
        BR.viewModel,
        viewModel,
    )

    override fun getViewModel(): LegacyBaseViewModel = viewModel

    companion object TravelersFragmentFactory {

        /**
         * The data is stored under EXTRA_KEY, the key the viewModel delegate reads.
         */
        fun newInstance(
            data: HotelTravelersCount,
        ) = TravelersCountDialogFragment().also {
            it.arguments = Bundle().apply {
                putParcelable("EXTRA_KEY", data)
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the options are in place before the dialog and view are built.
        setAdjustHeight(true)
        setKeepNavigationBar(false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on any dismissal, including one that follows a submit.
        viewModel.restoreSavedCount()
    }
}
