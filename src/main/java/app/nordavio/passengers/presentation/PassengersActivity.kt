/*
 * Hosts the passenger screens in one fragment container and picks the list screen or the detail
 * screen from the mode carried in the launching intent. The intent extra is read on first use and
 * must be present. The view model comes from Koin and is both bound to the layout and returned to
 * the base activity.
 */
package app.nordavio.passengers.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import model.ProductType
import app.nordavio.common.presentation.base.LegacyBaseActivity
import databinding.identification.FragmentContainerBindingBase
import app.nordavio.navigation.Action
import app.navigation.PassengerMode
import app.nordavio.android.BR
import app.nordavio.passengers.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import passenger.detail.ui.PassengerDetailFragment
import passengerlist.PassengerListFragment

class PassengersActivity : LegacyBaseActivity<FragmentContainerBindingBase>() {

    private val viewModelInstance: PassengersActivityViewModel by viewModel()

    private val extraData: Action.PassengersModule.PassengersExtraData by extraDataArguments()

    override fun createViewModel(): PassengersActivityViewModel {
        return viewModelInstance
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindLayout(R.layout.activity_passengers, BR.viewModel, viewModelInstance)
        // On recreation the fragment manager restores the fragment already shown, so replacing it
        // again here would rebuild the screen and lose its state.
        if (savedInstanceState != null) return
        // This is the first read of extraData, so a missing extra throws here; any mode other than
        // these two leaves the container empty.
        when (extraData.type) {
            PassengerMode.MANAGE_PASSENGERS -> showManagePassengers()
            PassengerMode.SELECT_PASSENGERS -> showSelectPassengers()
            else -> {}
        }
    }

    private fun showSelectPassengers() {
        // Select mode requires a vertical in the extra data; the cast throws when it is null or
        // not a ProductType.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainer,
                PassengerDetailFragment.create(extraData.vertical as ProductType),
                SELECT_PASSENGERS_TAG
            ).commit()
    }

    private fun showManagePassengers() {
        supportFragmentManager.beginTransaction().replace(
            R.id.fragmentContainer,
            PassengerListFragment.newInstance(),
            MANAGE_PASSENGERS_TAG
        ).commit()
    }

    /**
     * Reads the extra as type T on first access. It uses the class-typed overload on Android 13
     * and later and the older overload before that. Being lazy, it reads the intent only after the
     * activity has one. A missing extra throws IllegalArgumentException instead of yielding null.
     */
    private inline fun <reified T : Parcelable> extraDataArguments() =
        lazy {
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_PASSENGERS, T::class.java)
            } else {
                intent.getParcelableExtra<T>(EXTRA_PASSENGERS)
            }
            data ?: throw IllegalArgumentException("Passengers extra data required")
        }

    companion object {
        private const val EXTRA_PASSENGERS = "EXTRA_PASSENGERS_KEY"
        private const val MANAGE_PASSENGERS_TAG = "ManagePassengersFragment"
        private const val SELECT_PASSENGERS_TAG = "SelectPassengersFragment"
    }
}
