/*
 * Bottom sheet for rating a flight, drawn entirely in Compose. newInstance stores the order id and
 * auto-popup flag in arguments, and Koin passes both to FlightRateViewModel. The composable reads
 * the view model's state and picks what to show: during Initial only a back handler is active,
 * Result shows RateFlightScreen, and a completed Finished closes the sheet. Every close path calls
 * navigateToFlightRateAndReview and then the dismiss callback, in that order.
 */
package app.ratereview.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import app.nordavio.android.BR as BindingIds
import app.common.ids.LayoutIds
import app.flight.review.FlightRateViewModel
import app.flight.review.RateUiState
import app.nordavio.databinding2.ConstraintBaseBinding
import app.ui.base.BaseViewModel
import app.ui.base.DataBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@Suppress("MemberVisibilityCanBePrivate")
class FlightRateAndReviewFragment : DataBindingBottomSheetFragment<ConstraintBaseBinding>() {

    companion object {
        fun newInstance(
            flightOrderId: String,
            automaticPopUp: Boolean,
            onDialogDismissed: () -> Unit
        ): FlightRateAndReviewFragment {
            val fragment = FlightRateAndReviewFragment()
            // The callback lives only in this field, while arguments carry just the two values the
            // view model needs.
            fragment.onDialogDismissed = onDialogDismissed
            fragment.arguments = bundleOf(
                "FlightOrderId" to flightOrderId,
                "AutomaticPopUp" to automaticPopUp
            )
            return fragment
        }
    }

    /**
     * Both parameters are read through arguments?, so they arrive as null if the fragment has no
     * arguments.
     */
    private val viewModel by viewModel<FlightRateViewModel> {
        parametersOf(
            arguments?.getString("FlightOrderId"),
            arguments?.getBoolean("AutomaticPopUp")
        )
    }

    /**
     * Full screen height, no top inset, and dragging disabled, so the sheet cannot be swiped away
     * and closes through the Compose callbacks instead.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        applyTopInset = false
        matchScreenHeight = true
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
    }

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Defaults to a no-op, so a sheet created without newInstance still closes without error.
     */
    private var onDialogDismissed: () -> Unit = {}

    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createView(inflater, LayoutIds.on_boarding_page, container, BindingIds.viewModel, viewModel)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = ComposeView(requireContext())
        // Ties the composition's lifetime to the fragment's view lifecycle rather than the window.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        observeEvents()

        view.setContent {
            // Recomposes on each new state; the three checks below are independent, and at most
            // one matches a given state.
            val uiState = viewModel.state.collectAsState().value

            if (uiState is RateUiState.Initial) {
                SheetDismissEffect {
                    viewModel.navigateToFlightRateAndReview()
                    onDialogDismissed()
                }
            }

            if (uiState is RateUiState.Result) {
                // A Result whose result is null draws nothing.
                uiState.result?.let {
                    RateFlightScreen(
                        option = it,
                        onDismiss = {
                            viewModel.navigateToFlightRateAndReview()
                            onDialogDismissed()
                        },
                        submitReview = viewModel::submitRateAndReview
                    )
                }
            }

            // Finished closes the sheet only when isCompleted is true; LaunchedEffect(Unit) runs
            // the dismissal once per entry into this branch, not on every recomposition.
            if (uiState is RateUiState.Finished && uiState.isCompleted)
                ErrorDismissEffect {
                    viewModel.navigateToFlightRateAndReview()
                    onDialogDismissed()
                }
        }

        return view
    }
}

/**
 * Back while the options load closes the sheet the same way as its close button.
 */
@Composable
private fun SheetDismissEffect(onDismiss: () -> Unit) = BackHandler(onBack = onDismiss)

/**
 * Closes the sheet once a submitted review has finished it.
 */
@Composable
private fun ErrorDismissEffect(onDismiss: () -> Unit) = LaunchedEffect(Unit) { onDismiss() }
