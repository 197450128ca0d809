/*
 * Shows flight on-time statistics in a bottom sheet. newInstance stores a MibeRioStatsDomainModel
 * parcelable in the arguments. The ViewModel, injected by Koin, and the Compose content each read
 * that parcelable back under the same key. onCreateView returns a ComposeView that renders
 * MibeRioScreen only when the statistics are present.
 */
package miberio

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.nordavio.common.domain.model.MibeRioStatsDomainModel
import app.nordavio.databinding2.MibeRioBottomSheetBinding
import app.ui.base.BaseViewModel
import app.ui.base.DataBindingBottomSheetFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.nordavio.android.BR
import resources.R

class MibeRioBottomSheet : DataBindingBottomSheetFragment<MibeRioBottomSheetBinding>() {
    /**
     * Passes the parcelable to Koin as the constructor parameter of MibeRioViewModel. On API 33
     * and up the typed getParcelable overload is used, on older versions the untyped one. Missing
     * arguments give null.
     */
    private val mibeRioViewModel: MibeRioViewModel by viewModel {
        parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelable(
                FLIGHT_DETAIL_STATISTICS, MibeRioStatsDomainModel::class.java
            ) else
                arguments?.getParcelable<MibeRioStatsDomainModel>(FLIGHT_DETAIL_STATISTICS)
        )
    }

    override fun getViewModel(): BaseViewModel = mibeRioViewModel

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Sets the sheet not to stretch to the full screen height.
        matchScreenHeight = false
    }

    @Composable
    fun Screen(statistics: MibeRioStatsDomainModel) {
        MibeRioScreen(statistics)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which ties it
            // to the fragment view rather than to the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The returned value is discarded. The call reads the lazy viewModel delegate, so the
            // ViewModel, and with it the tracking done in its init, is created here.
            getViewModel()
            setContent {
                arguments?.run {
                    val stats = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(
                        FLIGHT_DETAIL_STATISTICS, MibeRioStatsDomainModel::class.java
                    ) else {
                        getParcelable<MibeRioStatsDomainModel>(FLIGHT_DETAIL_STATISTICS)
                    }
                    // With no statistics in the arguments the sheet stays empty instead of
                    // failing.
                    if (stats != null) Screen(stats)
                }
            }
        }
    }


    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the flight delay layout with the ViewModel set as its viewModel variable.
        return createView(
            inflater,
            R.layout.fragment_flight_delay_bottom_sheet,
            container,
            BR.viewModel,
            mibeRioViewModel
        )
    }

    companion object {
        private const val FLIGHT_DETAIL_STATISTICS = "FLIGHT_DETAIL_STATISTICS"

        fun newInstance(state: MibeRioStatsDomainModel): MibeRioBottomSheet {
            val frag = MibeRioBottomSheet()
            frag.arguments = Bundle().apply {
                // Uses the same key that the ViewModel factory and onCreateView read from.
                putParcelable(FLIGHT_DETAIL_STATISTICS, state)
            }
            return frag
        }

    }
}
