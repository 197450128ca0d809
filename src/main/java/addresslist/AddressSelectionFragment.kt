/*
 * Shows the cash-on-delivery address list and returns the user's choice to the payment step. A
 * CashOnDeliveryParam from the arguments seeds the view model. Adapter callbacks pass user actions
 * to the view model, and its LiveData events drive list updates, error toasts and the map and
 * address-form bottom sheets. Those sheets send their results back through listeners on the
 * activity's fragment manager, and the results go into the view model. When the view model emits a
 * final result, it is published under "REQUEST_COD_PAYMENT" and this screen pops itself.
 */
package addresslist

import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.nordavio.order.presentation.params.AddressFormResultParam
import app.nordavio.order.presentation.params.CashOnDeliveryParam
import app.nordavio.order.presentation.params.CashOnDeliveryResultParam
import app.nordavio.order.presentation.params.MapLocationResultParam
import app.ui.base.BaseBindingFragment
import app.ui.base.BaseViewModel
import app.common.observable.EventObserver
import app.common.observable.SpacingItemDecoration
import app.nordavio.databinding.ListScreenBinding
import ui.helpers.showBottomSheet
import app.navigation.ScreenName
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import orderui.R
import viewmodel2.CashOnDeliveryViewModel
import app.nordavio.android.BR

class AddressSelectionFragment : BaseBindingFragment<ListScreenBinding>() {

    /**
     * The param is read lazily from the arguments when the view model is first created, so the
     * fragment must be built through newInstance or requireArguments throws. API 33 and up use the
     * typed getParcelable overload and older versions the reified one. Both give null if the key
     * is missing.
     */
    private val viewModel: CashOnDeliveryViewModel by viewModel(parameters = {
        val bundle = requireArguments()
        parametersOf(
            if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) bundle.getParcelable(
                "EXTRA_ORDER_DETAIL_KEY", CashOnDeliveryParam::class.java
            ) else bundle.getParcelable<CashOnDeliveryParam>("EXTRA_ORDER_DETAIL_KEY")
        )
    })

    /**
     * The lambdas only reach viewModel when the adapter invokes them, so building the adapter at
     * construction time does not create the view model before arguments exist.
     */
    private val adapter = AddressListAdapter(
        onAddressSelected = { item ->
            viewModel.onAddressSelected(item)
        },
        onEditAddress = { item ->
            viewModel.onEditAddress(item)
        },
        onContinueClicked = {
            viewModel.onContinueClicked()
        },
        onRefresh = {
            viewModel.onRefresh()
        }
    )

    companion object {
        // The key written here must match the one the viewModel delegate reads.
        fun newInstance(param: CashOnDeliveryParam): AddressSelectionFragment {
            return AddressSelectionFragment().apply {
                arguments = bundleOf("EXTRA_ORDER_DETAIL_KEY" to param)
            }
        }
    }

    override fun createView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The sheets are shown on the activity's fragment manager, so their results arrive there
        // and not on this fragment's own manager. Passing this as lifecycle owner drops the
        // listener when the fragment is destroyed. If activity is null, no listener is registered.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "REQUEST_SELECT_LOCATION", this
        ) { _, bundle ->
            val result = if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) bundle.getParcelable(
                "RESULT_LOCATION_KEY", MapLocationResultParam::class.java
            ) else bundle.getParcelable<MapLocationResultParam>("RESULT_LOCATION_KEY")
            // A bundle without a readable location is ignored instead of reaching the view model.
            if (result != null) {
                viewModel.onMapLocationResult(result)
            }
        }
        activity?.supportFragmentManager?.setFragmentResultListener(
            "REQUEST_ADD_EDIT_ADDRESS", this
        ) { _, bundle ->
            val result = if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) bundle.getParcelable(
                "RESULT_ADDRESS_KEY", AddressFormResultParam::class.java
            ) else bundle.getParcelable<AddressFormResultParam>("RESULT_ADDRESS_KEY")
            if (result != null) {
                viewModel.onAddressFormResult(result)
            }
        }
        // The layout gets the view model bound as its BR.viewModel variable.
        return createBindingView(
            layoutInflater, R.layout.fragment_cash_on_delivery, parent, BR.viewModel, viewModel
        )
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        // Only the fourth spacing argument is non-zero. It is dimen11 in pixels, truncated to Int,
        // so 11.6 becomes 11.
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                0,
                0,
                0,
                resources.getDimension(designsystem.R.dimen.dimen11).toInt()
            )
        )
    }

    override fun getViewModel(): BaseViewModel {
        return this@AddressSelectionFragment.viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The emitted value is mapped through viewModel.addressItems before the adapter receives
        // it.
        viewModel.addresses.observe(viewLifecycleOwner, EventObserver { adapter.updateAddresses(viewModel.addressItems(it)) })
        viewModel.result.observe(viewLifecycleOwner, EventObserver(::publishCodResult))
        viewModel.error.observe(viewLifecycleOwner, EventObserver { error ->
            Toast.makeText(context, error, Toast.LENGTH_LONG).show()
        })
        viewModel.mapLocationResult.observe(
            viewLifecycleOwner, EventObserver { locationParam ->
                showBottomSheet(
                    MapLocationFragment.newInstance(locationParam),
                    supportFragmentManager = activity?.supportFragmentManager ?: return@EventObserver,
                    tag = ScreenName.SELECT_LOCATION_ON_MAP
                )
            }
        )
        viewModel.addressFormResult.observe(
            viewLifecycleOwner, EventObserver { formParam ->
                showBottomSheet(
                    AddressFormFragment.newInstance(formParam),
                    supportFragmentManager = activity?.supportFragmentManager ?: return@EventObserver,
                    tag = ScreenName.ADDRESS_FORM
                )
            }
        )
    }

    /**
     * The result is set before the pop, so it is already stored under its key when the receiving
     * screen resumes.
     */
    private fun publishCodResult(param: CashOnDeliveryResultParam) {
        setFragmentResult(
            "REQUEST_COD_PAYMENT",
            bundleOf("COD_PAYMENT_RESULT" to param)
        )
        // The payment step, under this one on the back stack, takes the result once it is back.
        parentFragmentManager.popBackStack()
    }
}
