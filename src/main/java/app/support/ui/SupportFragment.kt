/*
 * Shows a bottom sheet that lists support options. newInstance stores a SupportParam in the
 * arguments, and Koin builds the view model with that parameter. setupView then loads the options
 * and passes the items of the current state to SupportOptionsAdapter.
 */
package app.support.ui

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.nordavio.common.domain.model.SupportDomainModel
import app.nordavio.common.presentation.model.SupportParam
import app.nordavio.databinding2.ListBinding
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.BindingIds
import resources.LayoutIds
import support.SupportOptionHandler

internal class SupportFragment : LegacyBaseBottomSheetDialogFragment<ListBinding>() {
    /**
     * Koin resolves this lazily. The parameter is null when there are no arguments, and the typed
     * getParcelable is used on API 33 and above, with the deprecated untyped call below that.
     */
    private val supportViewModel: SupportOptionHandler by viewModel {
        parametersOf(
            arguments?.let {
                if (SDK_INT >= TIRAMISU)
                    it.getParcelable("EXTRA_SUPPORT_KEY", SupportParam::class.java)
                else
                    @Suppress("DEPRECATION")
                    it.getParcelable<SupportParam>("EXTRA_SUPPORT_KEY")
            }
        )
    }

    override fun getViewModel() = supportViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAdjustHeight(false)
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createBindingView(inflater, LayoutIds.list, container, BindingIds.viewModel, supportViewModel)

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        supportViewModel.loadOptions()
        // supportState is read once, straight after loadOptions, so the adapter gets the items
        // present at this moment and this method does not refresh them later.
        val state: SupportDomainModel = supportViewModel.supportState.value
        binding.recyclerView.adapter = SupportOptionsAdapter(state.items, supportViewModel)
    }

    companion object {
        fun newInstance(param: SupportParam) = SupportFragment().apply {
            // This key must match the one read in the supportViewModel initializer, or the
            // parameter arrives as null.
            arguments = Bundle().also { it.putParcelable("EXTRA_SUPPORT_KEY", param) }
        }
    }
}
