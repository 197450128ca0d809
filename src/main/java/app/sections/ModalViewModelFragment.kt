/*
 * A non-cancelable bottom sheet whose layout is data-bound to an AppUpdateViewModel scoped to the
 * host activity. onCreate sets the dialog flags, inflateView binds the layout to the shared model,
 * and initViews records a tracking event.
 */
package app.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.modules.AppUpdateViewModel
import app.di.modules.TrackingEvents
import app.ui.base.BaseViewModel
import app.ui.base.DataBindingBottomSheetFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import presentation.binding.DetailsBinding
import app.nordavio.android.BR
import app.nordavio.android.R

class ModalViewModelFragment : DataBindingBottomSheetFragment<DetailsBinding>() {

    /**
     * activityViewModel scopes the instance to the host activity, so this sheet and the activity
     * share one AppUpdateViewModel and its state.
     */
    private val viewModel: AppUpdateViewModel by activityViewModel()


    companion object Factory {
        fun create(): ModalViewModelFragment = ModalViewModelFragment()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        TrackingEvents.trackSoftUpdateLanding()
    }

    /**
     * Hands the same shared instance to the base class.
     */
    override fun getViewModel(): BaseViewModel = viewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        matchScreenHeight = false
        // With isCancelable false, back presses and outside taps do not dismiss the sheet, so it
        // can only be closed from code.
        isCancelable = false
    }

    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing BR.softUpdateViewModel sets that layout variable to the shared view model.
        return createView(
            inflater,
            R.layout.soft_update_bottom_sheet_dialog_fragment,
            container,
            BR.softUpdateViewModel,
            viewModel
        )
    }
}
