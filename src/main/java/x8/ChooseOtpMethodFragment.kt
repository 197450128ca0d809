/*
 * Shows a bottom sheet listing OTP delivery methods and returns the chosen one to the screen that
 * opened it. newInstance stores a ChooseOtpMethodParam in the arguments, and the Koin-provided
 * view model receives it as a parameter. The view model publishes the option list, which
 * OtpOptionAdapter renders. It also publishes a result, which is posted under
 * REQUEST_CODE_OTP_METHOD with RESULT_METHOD_KEY, the pair BaseOtpFragment listens for.
 */
package x8

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.common.observable.EventObserver
import app.common.observable.SkipLastItemDecoration
import app.resources.ProfileEvent
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.otp.presentation.model.ChooseOtpMethodParam
import y8.ChooseOtpMethodViewModel
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import ui.binding.AbstractItemBinding
import app.ui.nav.LayoutIds
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ChooseOtpMethodFragment : LegacyBaseBottomSheetDialogFragment<AbstractItemBinding>() {
    /**
     * Resolved lazily by Koin. requireArguments throws if the fragment has no arguments, and a
     * missing key passes null to the view model.
     */
    private val viewModel by viewModel<ChooseOtpMethodViewModel> {
        val bundle = requireArguments()
        parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "EXTRA_PARAM_KEY",
                    ChooseOtpMethodParam::class.java
                )
            } else {
                bundle.getParcelable<ChooseOtpMethodParam>("EXTRA_PARAM_KEY")
            }
        )
    }


    companion object {
        fun newInstance(param: ChooseOtpMethodParam): ChooseOtpMethodFragment {
            val fragment = ChooseOtpMethodFragment()
            val args = bundleOf("EXTRA_PARAM_KEY" to param)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lazy so the adapter is built on first use in setupView, once viewModel can resolve.
     */
    private val adapter by lazy { OtpOptionAdapter(viewModel) }

    override fun getViewModel(): LegacyBaseViewModel {
        return viewModel
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // With no item animator, rows changed by submitList are rebound in place without change
        // animations.
        binding.list.itemAnimator = null
        binding.list.addItemDecoration(SkipLastItemDecoration(requireContext()))
        binding.list.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setKeepNavigationBar(false)
        setAdjustHeight(false)
    }

    override fun createView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createBindingView(
            layoutInflater,
            LayoutIds.fragmentChooseOtpMethod,
            parent,
            ProfileEvent.viewModel,
            viewModel,
        )
    }

    override fun observeEvents() {
        super.observeEvents()
        viewModel.otpOptions.observe(viewLifecycleOwner, EventObserver {
            adapter.submitList(it)
        })

        // The request name and key must match BaseOtpFragment's listener. The result is read back
        // there with getParcelable as ChooseOtpMethodResultParam.
        viewModel.otpResultLive.observe(viewLifecycleOwner, EventObserver { result ->
            setFragmentResult("REQUEST_CODE_OTP_METHOD", bundleOf("RESULT_METHOD_KEY" to result))
        })
    }
}
