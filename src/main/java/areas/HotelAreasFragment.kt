/*
 * Shows hotel areas in a bottom-sheet dialog. Its view model is built from a HotelAreasParam that
 * newInstance stores in the fragment arguments under "AREA_PARAM_EXTRA" and that the viewModel
 * parameters lambda reads back. setupView attaches the sheet content to its dialog, wires the
 * close and apply buttons, sets the title and fills the recycler view with the view model's areas.
 */
package areas

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.hotel_common.presentation.hotel_info.adapter.AreaAdapter
import app.nordavio.hotel_common.presentation.hotel_info.areas.viewmodel.HotelAreasParam
import hotel.areas.viewmodel.HotelAreasViewModel
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import commonres.R as CommonR
import app.binding.BaseButtonListBinding
import app.nordavio.android.BR
import hotelui.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HotelAreasFragment :
    LegacyBaseBottomSheetDialogFragment<BaseButtonListBinding>() {

    /**
     * The lambda runs when the view model is first created and passes the stored HotelAreasParam
     * into it; if the arguments are missing, the value passed is null.
     */
    private val areasViewModel by viewModel<HotelAreasViewModel>(parameters = {
        val areaExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("AREA_PARAM_EXTRA", HotelAreasParam::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<HotelAreasParam>("AREA_PARAM_EXTRA")
        }
        parametersOf(areaExtra)
    })

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createBindingView(
        inflater,
        R.layout.fragment_hotel_areas,
        container,
        BR.viewModel,
        areasViewModel
    )


    override fun getViewModel(): LegacyBaseViewModel = areasViewModel

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // The safe cast leaves the content's dialog null when the fragment's dialog is not a
        // BottomSheetDialog.
        binding.contentView.dialog = dialog as? BottomSheetDialog
        binding.toolbar.closeButton.setOnClickListener(::onCloseClicked)
        binding.button.setOnClickListener(::onApplyClicked)
        binding.toolbar.title.text = getString(CommonR.string.str_app_title_rooms)
        setupAreaList()
    }

    private fun onCloseClicked(view: View) {
        // This allows the dismissal to go through even after the fragment's state has been saved.
        dismissAllowingStateLoss()
    }

    private fun onApplyClicked(view: View) {
        areasViewModel.openAreas()
    }

    private fun setupAreaList() {
        val areas = areasViewModel.areas
        // Only entries that are AreaAdapter.ListItem reach the adapter, and any others are
        // dropped. The list is read once here, so later changes to areas are not shown.
        val adapter = AreaAdapter(areas.filterIsInstance<AreaAdapter.ListItem>())
        binding.recyclerView.adapter = adapter
    }

    companion object {
        /**
         * The key written here must match the one read in the viewModel parameters, or the view
         * model receives null.
         */
        fun newInstance(param: HotelAreasParam) = HotelAreasFragment().apply {
            val bundle = Bundle().apply {
                putParcelable("AREA_PARAM_EXTRA", param)
            }
            arguments = bundle
        }
    }

}
