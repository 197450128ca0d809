/*
 * A bottom sheet that binds the info layout to a RetryViewModel, which Koin resolves with no
 * parameters. newInstance sets no arguments because the sheet reads none. Its only event handling
 * closes the sheet when the view model fires its refresh trigger.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import app.resources.ProfileEvent
import app.nordavio.databinding2.AbstractIconLayoutBinding
import layouts.LayoutIds
import app.common.observable.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.flight.viewmodel.RetryViewModel

class InfoFragment : LegacyBaseBottomSheetDialogFragment<AbstractIconLayoutBinding>() {

    /**
     * The JVM name stops the generated getter from colliding with the getViewModel() override.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: RetryViewModel by viewModel()

    companion object {
        fun newInstance(): InfoFragment {
            return InfoFragment()
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createBindingView(
            inflater,
            LayoutIds.info,
            container,
            ProfileEvent.viewModel,
            viewModel
        )
    }

    /**
     * Nothing to set up; the binding supplies everything shown.
     */
    override fun setupView(view: View, savedInstanceState: Bundle?) {

    }

    override fun observeEvents() {
        super.observeEvents()
        viewModel.refreshTriggerData.observe(viewLifecycleOwner, EventObserver {
            dismissAllowingStateLoss()
        })
    }

    override fun getViewModel() = viewModel
}
