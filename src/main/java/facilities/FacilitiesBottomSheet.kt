/*
 * Bottom sheet listing a hotel's facilities from a HotelFacilitiesParam stored in its arguments.
 * newInstance puts the param into the Bundle. The Koin view model is created on first access and
 * receives the param read back from that Bundle. The layout is inflated with the view model bound,
 * and then setupView wires the close button and title and fills the list.
 */
package facilities

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.BaseRecyclerSheetBinding
import app.nordavio.android.BR
import app.nordavio.android.R
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.hotel_common.presentation.hotel_info.adapter.FacilitiesAdapter
import app.nordavio.hotel_common.presentation.hotel_info.facilites.viewmodel.HotelFacilitiesParam
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import hotel.facilities.viewmodel.HotelFacilitiesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Every facility of the hotel by group, opened from the "show all" of the facilities section.
 */
class FacilitiesBottomSheet : LegacyBaseBottomSheetDialogFragment<BaseRecyclerSheetBinding>() {

    private val viewModel by viewModel<HotelFacilitiesViewModel> {
        // With no arguments the view model receives null.
        val facilitiesParam = arguments?.let {
            // API 33 added the typed getParcelable. Older versions need the deprecated untyped
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(FACILITIES_PARAM_EXTRA, HotelFacilitiesParam::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<HotelFacilitiesParam>(FACILITIES_PARAM_EXTRA)
            }
        }
        parametersOf(facilitiesParam)
    }

    override fun getViewModel(): LegacyBaseViewModel = viewModel

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createBindingView(
        inflater,
        R.layout.fragment_hotel_facilities,
        container,
        BR.viewModel,
        viewModel
    )

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Dismissing while allowing state loss also works after the fragment's state has been
        // saved.
        binding.toolbar.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.toolbar.title.text = getString(R.string.hotel_facilities_title)
        // Gives the content view the sheet's dialog. This is null when the dialog is not a
        // BottomSheetDialog.
        binding.contentView.dialog = dialog as? BottomSheetDialog
        // Only ListItem entries are kept, and any other items from the view model are dropped.
        binding.recyclerView.adapter =
            FacilitiesAdapter(viewModel.getFacilities().filterIsInstance<FacilitiesAdapter.ListItem>())
    }

    companion object {

        private const val FACILITIES_PARAM_EXTRA = "FACILITIES_PARAM_EXTRA"

        fun newInstance(facilitiesParam: HotelFacilitiesParam): FacilitiesBottomSheet {
            return FacilitiesBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(FACILITIES_PARAM_EXTRA, facilitiesParam)
                }
            }
        }
    }
}
