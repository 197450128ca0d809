/*
 * Shows a price breakdown bottom sheet. newInstance stores a PriceBreakDownParam in the arguments,
 * and the Koin view model receives it back as its parameter. Data binding then inflates the layout
 * with that view model as its viewModel variable. Both places must use the same argument key.
 */
package pricebreakdown

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.nordavio.hotel_common.presentation.price_breakdown.PriceBreakDownParam
import app.ui.base.DataBindingBottomSheetFragment
import app.ui.base.BaseViewModel
import app.binding.PriceBreakDownDialogBottomSheetBinding
import app.nordavio.android.BR
import hotelcommon.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PriceBreakDownFragment : DataBindingBottomSheetFragment<PriceBreakDownDialogBottomSheetBinding>() {

    companion object {
        fun newInstance(
            param: PriceBreakDownParam
        ): PriceBreakDownFragment {
            return PriceBreakDownFragment().apply {
                arguments = bundleOf(
                    "EXTRA_PARAM_KEY" to param
                )
            }
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {}

    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createView(
            inflater = inflater,
            container = container,
            layoutResId = R.layout.price_break_down_dialog_bottom_sheet,
            variableId = BR.viewModel,
            viewModel = viewModel
        )
    }

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * The view model is built lazily on first access, by which time the arguments set by
     * newInstance are available; when arguments are missing, null is passed as the parameter.
     */
    private val viewModel by viewModel<PriceBreakDownViewModel> {
        parametersOf(
            arguments?.let {
                // Android 13 and later use the type-checked overload; older versions fall back to
                // the deprecated one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("EXTRA_PARAM_KEY", PriceBreakDownParam::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<PriceBreakDownParam>("EXTRA_PARAM_KEY")
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate and clears the base class's matchScreenHeight flag for
        // this sheet.
        matchScreenHeight = false
    }
}
