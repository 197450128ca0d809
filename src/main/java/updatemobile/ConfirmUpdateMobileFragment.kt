/*
 * Shows a bottom sheet that hosts the OTP confirmation screen for a mobile-number change, using
 * the OtpParam stored in its arguments by newInstance. setupView adds a ConfirmOtpFragment to the
 * child container only when the container is empty, so a recreated sheet keeps its restored child
 * instead of stacking a second one. onCreate listens on the child manager. A confirm result is
 * passed on to this sheet's own manager under a success key before the sheet closes, and an
 * edit-number result just closes it. If the arguments hold no param, the container stays empty.
 */
package updatemobile

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.otp.presentation.model.OtpParam
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import databinding.ConfirmUpdateMobileBindingBase
import app.nordavio.account_settings.presentation.screen.updatemobile.viewmodel.UpdateMobileOtpContainerViewModel as ConfirmUpdateMobileViewModel
import accountsettings.AccountSettingsBR
import accountsettings.R
import app.nordavio.android.BR as BindingIds
import confirmotp.ConfirmOtpFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmUpdateMobileFragment: LegacyBaseBottomSheetDialogFragment<ConfirmUpdateMobileBindingBase>() {
    private val viewModel by viewModel<ConfirmUpdateMobileViewModel>()

    private fun getOtpParam(): OtpParam? {
        return arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("EXTRA_OTP_PARAM_KEY", OtpParam::class.java)
            } else {
                bundle.getParcelable<OtpParam>("EXTRA_OTP_PARAM_KEY")
            }
        }
    }

    companion object {
        fun newInstance(param: OtpParam): ConfirmUpdateMobileFragment {
            val args = Bundle().apply {
                putParcelable(
                    "EXTRA_OTP_PARAM_KEY", param
                )
            }
            val fragment = ConfirmUpdateMobileFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewModel(): LegacyBaseViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, with this fragment as lifecycle owner, so the listener exists
        // before the child can deliver a result and is set up again after recreation.
        childFragmentManager.setFragmentResultListener("REQUEST_CONFIRM_OTP_KEY",this) { _, _ ->
            setFragmentResult("REQUEST_SUCCESS_CONFIRM_OTP_KEY", bundleOf())
            dismiss()
        }

        childFragmentManager.setFragmentResultListener("REQUEST_EDIT_NUMBER_KEY",this){_,_ ->
            dismiss()

        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         return createBindingView(
            inflater,
            AccountSettingsBR.confirmUpdateMobileLayout,
            container,
            BindingIds.viewModel,
            viewModel
        )
    }

    private fun showConfirmFragment() {
        getOtpParam()?.let {
            val fragment = ConfirmOtpFragment.newInstance(it)
            childFragmentManager.commit {
                add(R.id.fragment_container_view, fragment, "ConfirmUpdateMobileFragment")
            }
        }
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // After recreation the manager restores the child into the container, so adding it again
        // here would put a duplicate on top.
        if (childFragmentManager.findFragmentById(R.id.fragment_container_view) == null) {
            showConfirmFragment()
        }
    }
}
