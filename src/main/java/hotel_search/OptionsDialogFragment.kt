/*
 * Bottom sheet for picking a child age. It gets the same HotelTravelersViewModel instance as the
 * activity's other screens, so a choice made here reaches the travelers sheet. createView inflates
 * the picker layout and sets the view model as the binding's viewModel variable. setupView hands
 * the sheet content its dialog, and dismissing tells the view model that the picker closed.
 */
package hotel_search

import app.nordavio.common.presentation.base.LegacyBaseViewModel
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.NumberPickerSheetBinding
import app.nordavio.hotel_search.HotelTravelersViewModel
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.nordavio.android.BR

class OptionsDialogFragment : LegacyBaseBottomSheetDialogFragment<NumberPickerSheetBinding>() {


    /**
     * Renames the JVM getter so it does not clash with the getViewModel override below.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel by activityViewModel<HotelTravelersViewModel>()

    override fun setupView(view: View, savedInstanceState: Bundle?) {

        setAdjustHeight(false)

        binding.sheetContent.also {
            // The safe cast gives null instead of throwing when the dialog is not a
            // BottomSheetDialog.
            it.dialog = dialog as? BottomSheetDialog
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, after the base class has handled it.
        viewModel.onAgePickerDismissed()
    }


    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View = super.createBindingView(
        inflater,
        R.layout.fragment_child_age_picker_bottom_sheet_dialog,
        container,
        BR.viewModel,
        viewModel,
    )

    override fun getViewModel(): LegacyBaseViewModel = viewModel

    companion object OptionsFragmentFactory {

        fun newInstance() = OptionsDialogFragment()


    }
}
