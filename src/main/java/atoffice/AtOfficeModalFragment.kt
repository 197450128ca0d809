/*
 * A bottom sheet for paying at a sales office. newInstance puts the parameter in the arguments,
 * and the view model is created lazily from it. The view binds that view model to the layout. When
 * the view model's result event arrives, the sheet closes and passes the result to the navigator.
 */
package atoffice

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.observable.EventObserver
import app.nordavio.android.BR
import app.nordavio.android.R
import app.nordavio.databinding.FragmentScreenBaseBinding
import app.nordavio.order.presentation.model.AtOfficeModalParam
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import gardarix.GardaRixViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import payment2.CashOnDeliveryFragment.PaymentNavigator

/**
 * Pay-at-office sheet: shows the sales office and its hours, and reserves the order for payment
 * there.
 */
class AtOfficeModalFragment : LegacyBaseBottomSheetDialogFragment<FragmentScreenBaseBinding>() {

    /**
     * Set by the host; if it is null, the sheet closes without passing the result on.
     */
    var navigator: PaymentNavigator? = null

    /**
     * Renames the property getter on the JVM so it does not clash with the getViewModel override,
     * which has the same signature.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: GardaRixViewModel by viewModel {
        parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable("EXTRA_AT_OFFICE_KEY", AtOfficeModalParam::class.java)
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<AtOfficeModalParam>("EXTRA_AT_OFFICE_KEY")
            }
        )
    }

    override fun getViewModel(): GardaRixViewModel = viewModel

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createBindingView(
            inflater = inflater,
            layoutResId = R.layout.office_payment_bottom_sheet_fragment,
            container = container,
            variableId = BR.viewModel,
            viewModel = viewModel
        )
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Observed on the view lifecycle, so no events reach a view that has been destroyed.
        viewModel.result.observe(viewLifecycleOwner, EventObserver {
            // Allows state loss so the sheet can close even after its state was saved.
            dismissAllowingStateLoss()
            navigator?.onPaymentDetail(it)
        })
    }

    companion object {
        fun newInstance(param: AtOfficeModalParam): AtOfficeModalFragment {
            return AtOfficeModalFragment().apply {
                // The key must match the one the view model parameter reads above.
                arguments = Bundle().apply { putParcelable("EXTRA_AT_OFFICE_KEY", param) }
            }
        }
    }
}
