/*
 * Shows a PriceDetailParam in a data-bound bottom sheet, with a Koin-built PriceDetailViewModel
 * that receives the param read back from the fragment's arguments. newInstance puts the param
 * under ARGS_KEY_PRICE_DETAIL. The sheet closes itself whenever the view model sends its event,
 * and its height adjustment is turned off in onCreate.
 */
package ui

import app.nordavio.common.presentation.base.LegacyBaseViewModel
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.flight.viewmodel.PriceDetailViewModel
import app.nordavio.common.presentation.model.PriceDetailParam
import app.nordavio.databinding2.PriceBaseBinding
import app.common.observable.EventObserver
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import app.nordavio.android.BR
import flight.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class PriceDetailBottomSheet : LegacyBaseBottomSheetDialogFragment<PriceBaseBinding>() {

    /**
     * The delegate is lazy, so the arguments are read when the view model is first used, after
     * newInstance has already set them.
     */
    private val viewModel: PriceDetailViewModel by viewModel {
        parametersOf(arguments?.getParcelableCompat<PriceDetailParam>(ARGS_KEY_PRICE_DETAIL))
    }

    override fun getViewModel(): LegacyBaseViewModel = viewModel

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createBindingView(
            inflater,
            R.layout.price_detail_bottom_sheet_dialog_fragment,
            container,
            BR.viewModel,
            viewModel
        )
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Do nothing
    }

    override fun observeEvents() {
        super.observeEvents()

        // dismissAllowingStateLoss lets the sheet close even when the event arrives after the
        // fragment's state has been saved, where a plain dismiss would throw.
        viewModel.event.observe(viewLifecycleOwner, EventObserver {
            dismissAllowingStateLoss()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setAdjustHeight(false)
    }

    companion object {

        private const val ARGS_KEY_PRICE_DETAIL = "EXTRA_PRICE_DETAIL_KEY"

        fun newInstance(priceDetail: PriceDetailParam): PriceDetailBottomSheet {
            return PriceDetailBottomSheet().apply {
                // Stored under the same key that getParcelableCompat reads in the view model
                // factory, so the two must stay in step.
                arguments =
                    Bundle().apply { putParcelable(ARGS_KEY_PRICE_DETAIL, priceDetail) }
            }
        }
    }
}

@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, T::class.java) else getParcelable(key)
