/*
 * Hosts the trip detail screen by binding the default layout to AppViewModel, then reading an
 * order id and product type from the launching intent. It adds the flight or hotel detail fragment
 * into the shared container based on that type. A fragment is added only on first creation, and a
 * missing order id closes the screen at once.
 */
package app.nordavio.trip_detail.presentation

import android.os.Build
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.commit
import app.ui.base.DataBindingActivity
import app.nordavio.android.BR as BindingIds
import flightstatus.FlightTripDetailFragment
import bridalin.BridaLinFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import model.ProductType
import resources.R
import resources.ViewIds
import alrivex.AppViewModel

internal class TripDetailActivity : DataBindingActivity<ViewDataBinding>() {

    override val viewModel: AppViewModel by viewModel()

    override fun initViews(savedInstanceState: Bundle?) {
        setupBinding(
            layoutId = R.layout.activity_default,
            bindingVariable = BindingIds.viewModel,
            viewModel = viewModel,
        )
        // On recreation the fragment manager restores the fragment added earlier, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            openTripDetail()
        }
    }

    private fun openTripDetail() {
        val orderId = intent.getStringExtra("EXTRA_ORDER_ID")
        // From TIRAMISU on, the typed overload is used; older versions use the untyped call with a
        // safe cast, so an absent or wrong-typed extra gives null.
        val vertical =
            if (Build.VERSION.SDK_INT >= TIRAMISU) {
                intent.getSerializableExtra(
                    "EXTRA_VERTICAL",
                    ProductType::class.java,
                )
            } else {
                intent.getSerializableExtra("EXTRA_VERTICAL") as? ProductType
            }
        // With no order id no detail can load, so the activity finishes before adding any
        // fragment.
        if (orderId == null) {
            finish()
            return
        }
        // The flight and hotel checks are separate; a null or other vertical adds nothing and
        // leaves the container empty.
        if (vertical == ProductType.FLIGHT) {
            supportFragmentManager.commit {
                add(
                    ViewIds.container,
                    FlightTripDetailFragment.newInstance(orderId),
                    "TripDetailFragment"
                )
            }
        }
        if (vertical == ProductType.HOTEL) {
            // The title may be null and is passed on unchanged.
            val hotelTitle = intent.getStringExtra("EXTRA_HOTEL_TITLE")
            supportFragmentManager.commit {
                add(
                    ViewIds.container,
                    BridaLinFragment.newInstance(orderId, hotelTitle),
                    "HOTEL_TRIP_DETAIL_TAG"
                )
            }
        }

    }
}
