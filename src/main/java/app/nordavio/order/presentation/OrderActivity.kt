/*
 * Runs the order flow inside one fragment container. The launching intent's order extra picks the
 * flight or hotel confirmation screen. Either confirmation calls back through
 * confirmationNavigator to open the payment fragment. That fragment's navigator then opens address
 * selection for cash on delivery or the issue screen for a payment result. Gateway returns arrive
 * as intents, at creation or through onNewIntent, and go first to the held payment fragment.
 * Without one, a return URL carrying coreOrderId opens the issue screen directly. Navigators are
 * plain object fields, so after recreation they are attached again to the screens the fragment
 * manager restores.
 */
package app.nordavio.order.presentation

import addresslist.AddressSelectionFragment
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.funnel.usecase.GetFunnelVerticalStorageUseCase
import app.model.PaymentType
import app.nordavio.common.domain.model.CoreOrderDomainModel
import app.nordavio.common.presentation.base.LegacyBaseActivity
import app.nordavio.navigation.Action.OrderModule.OrderExtra
import app.nordavio.order.presentation.model.PaymentDetailParam
import app.nordavio.order.presentation.params.CashOnDeliveryParam
import cashondelivery.IssueFragment
import app.nordavio.databinding.ActivityOrderBinding
import flight.confirmation.FlightConfirmationFragment
import confirmation.HotelConfirmationFragment
import ids.LayoutIds
import ids.ViewIds
import app.navigator.ConfirmationNavigator
import app.order.model.PaymentOptionsDomainModel.PaymentChannel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import payment2.CashOnDeliveryFragment
import payment2.CashOnDeliveryFragment.PaymentNavigator
import model.ProductType
import app.resources.ProfileEvent

class OrderActivity : LegacyBaseActivity<ActivityOrderBinding>() {

    /**
     * This field is null until showPaymentFragment runs or a restored payment fragment is found.
     * It is kept so a later intent can be offered to the most recent payment fragment.
     */
    private var paymentFragment: CashOnDeliveryFragment? = null

    /**
     * One instance serves both confirmation screens. The flight screen takes it as navigator and
     * the hotel screen as listener.
     */
    private val confirmationNavigator = object : ConfirmationNavigator {
        override fun selectFlightType(vertical: ProductType) {
            showPaymentFragment(vertical)
        }
    }

    private val paymentNavigator = object : PaymentNavigator {
        override fun onCashOnDelivery(codParam: CashOnDeliveryParam) {
            showCashOnDeliveryFragment(codParam)
        }

        override fun onPaymentDetail(paymentDetail: PaymentDetailParam) {
            showIssueFragment(paymentDetail)
        }
    }

    /**
     * The getter below wraps this lazy delegate, so bindLayout and createViewModel get the same
     * instance.
     */
    private val lazyViewModel by viewModel<OrderViewModel>()

    private val viewModel: OrderViewModel
        get() = lazyViewModel

    private val getFunnelVerticalStorageUseCase: GetFunnelVerticalStorageUseCase by inject()

    override fun initView(savedInstanceState: Bundle?) {
        bindLayout(
            LayoutIds.activityOrder,
            ProfileEvent.viewModel,
            viewModel
        )

        // On restore the fragment manager brings back the shown screens; only the payment
        // fragment reference and the navigators are set again.
        if (savedInstanceState != null) {
            (supportFragmentManager.findFragmentByTag("ConfirmationFragment") as? FlightConfirmationFragment)
                ?.navigator = confirmationNavigator
            (supportFragmentManager.findFragmentByTag("HotelConfirmationFragment") as? HotelConfirmationFragment)
                ?.listener = confirmationNavigator
            // These tags must match the ones used in the show methods, or restored screens lose
            // their callbacks.
            paymentFragment = supportFragmentManager
                .findFragmentByTag("NEW_PAYMENT_FRAGMENT") as? CashOnDeliveryFragment
            paymentFragment?.navigatorProperty = paymentNavigator
            // Returning here keeps a recreated activity from handling its launching intent again
            // and stacking a second screen.
            return
        }

        // A launching intent that carries a payment return wins over the order extra.
        if (handlePaymentIntent(intent)) return

        handleOrderExtra()
    }

    override fun createViewModel(): OrderViewModel = viewModel

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The payment gateway returns here; the redirect goes to the payment fragment.
        handlePaymentIntent(intent)
    }

    /**
     * Returns true when the intent was consumed. The elvis falls through only when paymentFragment
     * is null. If the fragment exists and returns false, showPaymentResult is not tried. Example:
     * no fragment and data "?coreOrderId=42&status=true" shows a successful result and returns
     * true.
     */
    private fun handlePaymentIntent(intent: Intent): Boolean {
        // Without a payment fragment the gateway's return opens the result of the order it names;
        // any other intent returns false, so the caller falls through to handleOrderExtra.
        return paymentFragment?.handleNewIntent(intent) ?: showPaymentResult(intent.data)
    }

    /**
     * The return URL carries the order ids that the payment step put into it (paymentRedirectUrl)
     * and the gateway's status, title and description.
     */
    private fun showPaymentResult(data: Uri?): Boolean {
        // A missing data Uri or missing coreOrderId means the intent is not a payment return.
        val coreOrderId = data?.getQueryParameter("coreOrderId") ?: return false
        // The status counts as success only when it equals "true", ignoring case; a missing or
        // other value is a failure. A missing orderId, title or desc becomes an empty string.
        showIssueFragment(
            PaymentDetailParam(
                isSuccessful = data.getQueryParameter("status").toBoolean(),
                paymentType = PaymentType.ONLINE,
                coreOrder = CoreOrderDomainModel(data.getQueryParameter("orderId").orEmpty(), coreOrderId),
                title = data.getQueryParameter("title").orEmpty(),
                description = data.getQueryParameter("desc").orEmpty(),
                flightOrderDetail = null,
                hotelOrderDetail = null,
                isDiscountApplied = false,
                discountAmount = 0.0,
                discountCode = null,
                office = null,
                deliveryType = null,
                destinationCityNameLocale = null,
                successMethod = PaymentChannel.ONLINE,
                vertical = getFunnelVerticalStorageUseCase.vertical,
                hadPaymentFee = null,
                hotelRaldeTecParam = null,
                customerAddress = null
            )
        )
        return true
    }

    private fun handleOrderExtra() {
        intent?.let {
            // From API 33 the typed getter is used; older releases only have the deprecated
            // generic one.
            val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra(
                    "EXTRA_ORDER_KEY",
                    OrderExtra::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<OrderExtra>("EXTRA_ORDER_KEY")
            }

            extra?.let {
                // Verticals other than flight and hotel show nothing, so the container stays
                // empty.
                when (it.vertical) {
                    ProductType.FLIGHT -> {
                        showConfirmationFragment()
                    }
                    ProductType.HOTEL -> {
                        showHotelConfirmationFragment()
                    }
                    else -> Unit
                }

            }
        }
    }

    /**
     * This screen is not added to the back stack because it is the first screen, so back from it
     * leaves the activity.
     */
    private fun showConfirmationFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(
                ViewIds.fragmentContainer,
                FlightConfirmationFragment
                    .create().apply {
                        navigator = confirmationNavigator
                    },
                "ConfirmationFragment"
            )
            .commit()
    }

    private fun showHotelConfirmationFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(
                ViewIds.fragmentContainer,
                HotelConfirmationFragment
                    .create().apply {
                        listener = confirmationNavigator
                    },
                "HotelConfirmationFragment"
            )
            .commit()
    }

    /**
     * The screen is added to the back stack, so back returns to the screen it replaced.
     */
    private fun showIssueFragment(paymentDetail: PaymentDetailParam) {
        supportFragmentManager
            .beginTransaction()
            .replace(
                ViewIds.fragmentContainer,
                IssueFragment.newInstance(paymentDetail),
                "IssueFragment"
            )
            .addToBackStack(null)
            .commit()
    }

    private fun showPaymentFragment(vertical: ProductType) {
        // The reference is stored before the commit so that later gateway intents reach this
        // instance.
        paymentFragment = CashOnDeliveryFragment.newInstance(vertical)
        paymentFragment?.navigatorProperty = paymentNavigator

        supportFragmentManager
            .beginTransaction()
            .replace(
                ViewIds.fragmentContainer,
                paymentFragment ?: return,
                "NEW_PAYMENT_FRAGMENT"
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * commitAllowingStateLoss lets this commit run after the state is saved without throwing. The
     * transaction may then be lost if the activity is recreated.
     */
    private fun showCashOnDeliveryFragment(param: CashOnDeliveryParam) {
        supportFragmentManager
            .beginTransaction()
            .replace(
                ViewIds.fragmentContainer,
                AddressSelectionFragment.newInstance(param),
                "CashOnDeliveryFragment"
            ).addToBackStack(null)
            .commitAllowingStateLoss()
    }
}
