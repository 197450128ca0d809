/*
 * A bottom sheet that lets the user pick a sort order for search results, drawn with Compose. Its
 * view model comes from the host activity's store, so the sheet shares one SearchResultViewModel
 * instance with other users of that store. Picking an option calls applySortOption with the
 * previous choice preselected, and closing dismisses the sheet.
 */
package sortoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import searchresult.SearchResultViewModel
import app.navigation.ScreenName
import lorrerio.BindingVariables
import lorrerio.LayoutIds
import lorrerio.databinding.SimpleBinding

class SortOptionsBottomSheet : LegacyBaseBottomSheetDialogFragment<SimpleBinding>() {

    /**
     * This is resolved once on first access without synchronization. The store comes from the host
     * activity, so the fragment must be attached by then.
     */
    private val viewModel: SearchResultViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SortOptionsViewModelProvider(this, null, RequireActivityProvider(this), null, null),
    )

    override fun getViewModel(): LegacyBaseViewModel = viewModel

    override fun setupView(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        setAdjustHeight(false)
    }

    @Composable
    fun Screen() {
        SortOptionsScreen(
            close = { dismiss() },
            onSortingSelected = { viewModel.applySortOption(it) },
            previouslySelectedOption = viewModel.sortOption,
        )
    }

    /**
     * Builds the sheet's content with Compose. The composition is released when the view tree's
     * lifecycle is destroyed, and events are observed before the content is set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            observeEvents()
            setContent { Screen() }
        }
    }

    companion object {
        fun newInstance(): SortOptionsBottomSheet {
            return SortOptionsBottomSheet()
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createBindingView(
            inflater,
            LayoutIds.sortOptionsBottomSheet,
            container,
            BindingVariables.viewModel,
            viewModel,
        )
    }
}
