/*
 * Shows a bottom sheet using layout bottom_sheet_hotel_policies, bound to QuaroVelViewModel.
 * newInstance stores a QuaroVelParam in the arguments. On first access, the lazy view model
 * factory reads that parameter back and hands it to Koin. setupView connects the toolbar close
 * button, gives the content group the dialog and sets the toolbar title.
 */
package quarovel.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.nordavio.android.BR
import app.binding.BR2
import app.binding.BottomSheetBindingBase
import app.common.strings.ResourceIdsPrimary
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.hotel_common.presentation.hotel_info.policies.viewmodel.QuaroVelParam
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import quarovel.QuaroVelViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QuaroVelBottomSheet : LegacyBaseBottomSheetDialogFragment<BottomSheetBindingBase>() {

    private val viewModel by viewModel<QuaroVelViewModel> {
        // Uses arguments?.let, so missing arguments pass a null param to the view model instead of
        // throwing.
        val policyParam = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(POLICY_PARAM_EXTRA, QuaroVelParam::class.java)
            } else {
                it.getParcelable<QuaroVelParam>(POLICY_PARAM_EXTRA)
            }
        }
        parametersOf(policyParam)
    }

    override fun getViewModel(): LegacyBaseViewModel = viewModel

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createBindingView(
        inflater,
        BR2.bottom_sheet_hotel_policies,
        container,
        BR.viewModel,
        viewModel
    )

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // dismissAllowingStateLoss lets the sheet close even after its state has been saved.
        binding.toolbarView.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.contentGroup.dialog = dialog as? BottomSheetDialog
        binding.toolbarView.title.text = getString(ResourceIdsPrimary.hotel_policies_title)
    }

    companion object {

        private const val POLICY_PARAM_EXTRA = "POLICY_PARAM_EXTRA"

        fun newInstance(policyParam: QuaroVelParam): QuaroVelBottomSheet {
            return QuaroVelBottomSheet().apply {
                // POLICY_PARAM_EXTRA must match the key read in the viewModel factory.
                arguments = Bundle().apply {
                    putParcelable(POLICY_PARAM_EXTRA, policyParam)
                }
            }
        }
    }
}
