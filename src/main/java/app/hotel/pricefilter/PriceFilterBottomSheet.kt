/*
 * Shows a price filter in a bottom sheet built with Compose, driven by the activity-scoped
 * SearchResultViewModel. onCreateView wraps a ComposeView whose Screen reads the view model's
 * filter summary flow as state and hands the current value, together with the apply callback, to
 * PriceFilterScreen. Because the view model comes from the host activity, the sheet works on the
 * same instance as other parts of that activity. createView binds the same view model into a
 * data-binding layout.
 */
package app.hotel.pricefilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import app.nordavio.android.BR
import lorrerio.R
import lorrerio.databinding.PlainBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import U6.PriceSummaryParam
import searchresult.SearchResultViewModel

internal class PriceFilterBottomSheet : LegacyBaseBottomSheetDialogFragment<PlainBinding>() {

    /**
     * Koin's activityViewModel scopes the instance to the host activity, so an applied price
     * filter lands in the view model shared with the rest of the activity.
     */
    private val searchResultViewModel: SearchResultViewModel by activityViewModel()

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        setAdjustHeight(false)
    }

    override fun getViewModel(): LegacyBaseViewModel {
        return searchResultViewModel
    }

    /**
     * Reading State.value during composition subscribes Screen, so each new emission from the flow
     * recomposes it with the latest summary.
     */
    private fun collectState(state: State<PriceSummaryParam>) = state.value

    @Composable
    fun Screen() {
        // collectAsState collects only while Screen stays in composition and starts from the
        // flow's current value.
        val param = collectState(searchResultViewModel.filterSummaryFlow.collectAsState())
        PriceFilterScreen(param, searchResultViewModel::onApplyPriceFilterClicked)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireContext()

        val composeView = ComposeView(activity).apply {
            // The composition is released when the view tree's lifecycle owner is destroyed rather
            // than on window detach, so it survives temporary detaching.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        observeEvents()
        composeView.setContent {
            Screen()
        }
        return composeView
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's viewModel binding variable receives the same activity-scoped view model.
        return createBindingView(inflater, R.layout.price_filter_bottom_sheet, container, BR.viewModel, searchResultViewModel)
    }
    companion object PriceFilterBottomSheetFactory {
        fun create(): PriceFilterBottomSheet {
            return PriceFilterBottomSheet()
        }
    }
}
