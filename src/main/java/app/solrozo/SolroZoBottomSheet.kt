/*
 * Shows a bottom sheet whose UI is the Compose screen SolroZoScreen, driven by a
 * SearchResultViewModel scoped to the hosting activity. onCreate turns off height adjustment and
 * asks that view model to reload star filters before any view is built. onCreateView returns a
 * ComposeView that observes events and then sets its content. createView offers a data-binding
 * layout bound to the same view model, so both view paths share one state holder.
 */
package app.solrozo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import searchresult.SearchResultViewModel
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import lorrerio.databinding.BasicBinding
import app.nordavio.android.BR as BindingVariables
import lorrerio.databinding.LayoutIds
import org.koin.androidx.viewmodel.ext.android.viewModel

class SolroZoBottomSheet : LegacyBaseBottomSheetDialogFragment<BasicBinding>() {

    // Shared with the hosting activity, so the owner is the activity.
    private val searchViewModel: SearchResultViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun getViewModel(): LegacyBaseViewModel = searchViewModel

    override fun setupView(view: View, savedInstanceState: Bundle?) {
    }

    @Composable
    fun Screen() {
        SolroZoScreen(viewModel = searchViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAdjustHeight(false)
        // Running this in onCreate reloads the filters on every creation of the fragment,
        // including recreation, before the screen first composes.
        searchViewModel.reloadStarFilters()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle
            // rather than to the ComposeView detaching from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            observeEvents()
            setContent { Screen() }
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view model is passed as the layout's viewModel binding variable.
        return createBindingView(
            inflater,
            LayoutIds.stars_filter_bottom_sheet,
            container,
            BindingVariables.viewModel,
            searchViewModel,
        )
    }

    companion object {

        /**
         * Takes no arguments, so the sheet holds no argument state and reads everything from the
         * activity-scoped view model.
         */
        fun create(): SolroZoBottomSheet {
            return SolroZoBottomSheet()
        }
    }

}
