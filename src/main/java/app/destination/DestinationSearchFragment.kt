/*
 * Shows the destination search bottom sheet and returns the chosen destination to its caller as a
 * fragment result. newInstance stores an optional starting destination in the arguments, and the
 * Koin view model receives it as a parameter when the view model is first used. The view model's
 * results feed DestinationAdapter through setItems. Its selectedDestination event is packed into a
 * Bundle and posted under a request key. A scroll listener shows the header divider only once the
 * list has moved away from its top.
 */
package app.destination

import app.nordavio.common.presentation.base.LegacyBaseViewModel
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import app.binding.BaseSearchSheetBinding
import app.common.observable.EventObserver
import destinationsearch.DestinationSearchViewModel
import app.nordavio.android.BR
import app.hotel.R
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DestinationSearchFragment() :
    LegacyBaseBottomSheetDialogFragment<BaseSearchSheetBinding>() {

    companion object {
        /**
         * model may be null, in which case the argument holds null and the view model is created
         * with a null parameter.
         */
        fun newInstance(model: DestinationSearchDomainModel?): DestinationSearchFragment {
            val fragment = DestinationSearchFragment()
            val args = Bundle()
            args.putParcelable(
                "EXTRA_DESTINATION_PARAM",
                model
            )
            fragment.arguments = args
            return fragment
        }
    }

    @get:JvmName("viewModelDelegate")
    private val viewModel: DestinationSearchViewModel by viewModel {
        parametersOf(
            arguments?.let {
                // API 33 and later use the typed getParcelable, and older versions use the untyped
                // form. When there are no arguments, null is passed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("EXTRA_DESTINATION_PARAM", DestinationSearchDomainModel::class.java)
                } else {
                    it.getParcelable<DestinationSearchDomainModel>("EXTRA_DESTINATION_PARAM")
                }
            }
        )
    }
    /**
     * Lazy because requireContext throws until the fragment is attached; the adapter is first used
     * in setupView.
     */
    private val adapter: DestinationAdapter by lazy { DestinationAdapter(requireContext(), viewModel) }

    override fun getViewModel(): LegacyBaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAdjustHeight(true)
        setKeepNavigationBar(false)
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createBindingView(
            inflater,
            R.layout.fragment_select_hotel_destination_bottom_sheet,
            container,
            BR.viewModel,
            viewModel
        )
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Initialize adapter
        binding.resultsList.adapter = adapter
        // as? gives null when the dialog is not a BottomSheetDialog.
        binding.bottomSheet.dialog = dialog as? BottomSheetDialog

        // Register the scroll change listener
        registerScrollListener()
    }

    private fun registerScrollListener() {
        binding
            .resultsList
            .viewTreeObserver
            .addOnScrollChangedListener {
                // Call the function to check for scroll changes
                updateDividerVisibility()
            }
    }

    private fun updateDividerVisibility() {
        // canScrollVertically(-1) is true while the list can still scroll up, so the divider
        // appears only after the first rows have scrolled out of view.
        binding.divider.visibility =
            if (binding.resultsList.canScrollVertically(-1)) View.VISIBLE else View.GONE
    }

    override fun observeEvents() {
        super.observeEvents()
        viewModel.results.observe(viewLifecycleOwner, EventObserver {
            adapter.setItems(it)
        })
        viewModel.selectedDestination.observe(viewLifecycleOwner, EventObserver {
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_RESULT_KEY", it)
            // The result carries the destination under EXTRA_RESULT_KEY with a status of -1, and a
            // listener must register for the same request key to receive it.
            bundle.putInt("REQUEST_HOTEL_DESTINATION_STATUS", -1)
            setFragmentResult("REQUEST_HOTEL_DESTINATION_KEY", bundle)
        })
    }
}
