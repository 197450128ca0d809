/*
 * An OTP screen whose view model receives the OtpParam stored in the fragment arguments.
 * newInstance writes the param under the same key that the view model factory reads.
 */
package confirmotp

import android.os.Build
import androidx.core.os.bundleOf
import app.nordavio.otp.presentation.model.OtpParam
import app.otp.viewmodel.UpdateMobileOtpViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import x8.BaseOtpFragment
import y8.OtpViewModel

/**
 * The code entry of the mobile-number change; a confirmed code confirms the new number.
 */
class ConfirmOtpFragment : BaseOtpFragment() {

    /**
     * The factory reads the arguments, so the fragment must be built through newInstance;
     * requireArguments throws when no arguments are set.
     */
    override val viewModel: OtpViewModel by viewModel<UpdateMobileOtpViewModel> {
        parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later use the typed lookup.
                requireArguments().getParcelable("EXTRA_OTP_PARAM_KEY", OtpParam::class.java)
            } else {
                // Older versions only have the untyped call; both branches read the same key.
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<OtpParam>("EXTRA_OTP_PARAM_KEY")
            }
        )
    }

    companion object {
        /**
         * The key here must match the one read above.
         */
        fun newInstance(param: OtpParam) = ConfirmOtpFragment().apply {
            arguments = bundleOf("EXTRA_OTP_PARAM_KEY" to param)
        }
    }
}
