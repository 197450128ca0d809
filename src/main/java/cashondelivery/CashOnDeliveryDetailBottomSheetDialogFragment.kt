/*
 * Shows a bottom sheet with a delivery address's full name, address and two phone numbers, read
 * from the fragment arguments. Create it through newInstance, which stores the
 * AddressItemDomainModel under EXTRA_ADDRESS_KEY for RenderContent to read back; without
 * arguments, requireArguments throws. Closing is handled by the Koin-provided view model.
 */
package cashondelivery

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.ui.base.BaseComposeBottomSheetDialogFragment
import app.ui.base.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.CashOnDeliveryDetailScreen
import issue.CashOnDeliveryDetailViewModel

class CashOnDeliveryDetailBottomSheetDialogFragment
    : BaseComposeBottomSheetDialogFragment() {
    private val cashOnDeliveryDetailViewModel by viewModel<CashOnDeliveryDetailViewModel>()

    @Composable
    override fun RenderContent() {
    // remember keeps the address read once, so recompositions do not read the Bundle again.
    val parcelableAddress by remember {
        mutableStateOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(
                    EXTRA_ADDRESS_KEY,
                    AddressItemDomainModel::class.java
                )
            } else {
                requireArguments().getParcelable<AddressItemDomainModel>(EXTRA_ADDRESS_KEY)
            }
        )
    }
    // A missing address or missing field is shown as an empty string rather than passing null.
    CashOnDeliveryDetailScreen(
      fullName = parcelableAddress?.fullName ?: "",
      address = parcelableAddress?.address ?: "",
      firstNumber = parcelableAddress?.firstPhoneNumber ?: "",
      secondNumber = parcelableAddress?.secondPhoneNumber ?: "",
      onClose = cashOnDeliveryDetailViewModel::close
    )
    }

    override fun getViewModel(): BaseViewModel {
        return cashOnDeliveryDetailViewModel
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {

    }

  companion object {
    const val EXTRA_ADDRESS_KEY = "EXTRA_ADDRESS_KEY"
    fun newInstance(addressItemDomainModel: AddressItemDomainModel):
        CashOnDeliveryDetailBottomSheetDialogFragment{
        val bundle = Bundle()
        bundle.putParcelable(EXTRA_ADDRESS_KEY,addressItemDomainModel)
        return CashOnDeliveryDetailBottomSheetDialogFragment().apply {
            arguments = bundle
        }
    }
  }
}
