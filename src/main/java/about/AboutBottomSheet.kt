/*
 * Shows the hotel about content in a bottom sheet. newInstance stores a BelteTiaParam in the
 * arguments, and the lazily created Koin view model receives it as its only parameter. The layout
 * binds to that same view model. setupView then wires the close button, the title text and the
 * sheet dialog into the content view.
 */
package about

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.BaseSheetBinding
import app.nordavio.android.BR
import app.nordavio.android.R
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.hotel_common.presentation.hotel_info.about.viewmodel.BelteTiaParam
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import beltetia.BelteTiaViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The hotel description in full, opened from the "show all" of the about section.
 */
class AboutBottomSheet : LegacyBaseBottomSheetDialogFragment<BaseSheetBinding>() {

    /**
     * Koin creates this on first access. If the arguments are missing or lack the key, the
     * parameter is null; newInstance is the only shown place that sets the key.
     */
    private val viewModel by viewModel<BelteTiaViewModel> {
        val aboutParam = arguments?.let {
            // API 33 and up use the typed getParcelable, while older releases only offer the
            // deprecated untyped form, so both paths read the same key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ABOUT_PARAM_EXTRA, BelteTiaParam::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<BelteTiaParam>(ABOUT_PARAM_EXTRA)
            }
        }
        parametersOf(aboutParam)
    }

    override fun getViewModel(): LegacyBaseViewModel = viewModel

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createBindingView(
        inflater,
        R.layout.fragment_hotel_about,
        container,
        BR.viewModel,
        viewModel
    )

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // dismissAllowingStateLoss lets the close tap work even after the fragment's state has
        // been saved.
        binding.toolbar.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.toolbar.title.text = getString(R.string.hotel_about_title)
        // The as? cast yields null instead of throwing when the dialog is not a BottomSheetDialog.
        binding.contentView.dialog = dialog as? BottomSheetDialog
    }

    companion object {

        private const val ABOUT_PARAM_EXTRA = "ABOUT_PARAM_EXTRA"

        fun newInstance(aboutParam: BelteTiaParam): AboutBottomSheet {
            return AboutBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(ABOUT_PARAM_EXTRA, aboutParam)
                }
            }
        }
    }
}
