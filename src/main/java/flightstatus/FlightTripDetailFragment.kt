/*
 * Shows the flight details of one trip order. The view model is keyed by the order id from the
 * arguments. The data-bound root layout hosts a Compose screen built from the view model's state
 * flow. observeViewModel turns view-model LiveData into bottom sheets, a web activity,
 * delay-statistics adapters and a storage-permission flow. In that flow the view model emits the
 * permissions it needs, permissionLauncher asks for them, each result is re-evaluated by the view
 * model's permission checker and handed back through requestPermissions, and settingsLauncher
 * replays the stored results after the user returns from a settings screen.
 */
package flightstatus

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.BaseBindingFragment2
import ui.helpers.showBottomSheet
import app.bindings.ScreenContentBinding
import app.common.observable.EventObserver
import ui.FareRuleFragment
import ui.InfoFragment
import miberio.MibeRioBottomSheet
import flightdetails2.FlightDetailsAdapter
import app.navigation.PwaAction
import app.navigation.PwaSource
import app.navigation.ScreenName
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ratereview.view.FlightRateAndReviewFragment
import review.ReviewLauncher
import app.nordavio.android.BR
import tripdetail.R
import flightdetails.MyTripsFlightDetailsViewModel

class FlightTripDetailFragment :
    BaseBindingFragment2<ScreenContentBinding>() {
    /**
     * Created lazily on first access, with the order id stored by newInstance under the same key;
     * a fragment built another way passes null.
     */
    private val viewModel by viewModel<MyTripsFlightDetailsViewModel> {
        parametersOf(arguments?.getString("EXTRA_ORDER_ID"))
    }
    override fun createViewModel() = viewModel
    private var helper: ReviewLauncher? = null
    private lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    /**
     * Results of the most recent multi-permission request, kept so the settings callback can
     * replay them; null until the first request returns.
     */
    private var permissions: Map<String, Boolean>? = null

    /**
     * Registered while the property is initialised, which is before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            handlePermissionResults(result)
            // Stored only after the results have been handled, so each settings return replays the
            // latest request.
            this.permissions = result
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers must be registered before the fragment starts, and the permission observers in
        // observeViewModel launch settingsLauncher, so this call is needed first.
        setupLaunchers()
        setupFragmentResultListeners()
    }

    private fun setupLaunchers() {
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ ->
            // Re-evaluate the last permission results after returning from settings, which returns
            // RESULT_CANCELED whatever was changed there. Only once access is granted, so a return
            // without it does not reopen settings.
            if (viewModel.permissionChecker.hasStorageAccess()) {
                permissions?.let { handlePermissionResults(it) }
            }
        }
    }

    private fun setupFragmentResultListeners() {
        // A successful OTP confirmation retries the load; a failed one is handled as a back press.
        setFragmentResultListener("REQUEST_SUCCESS_CONFIRM_OTP_KEY") { _, _ ->
            viewModel.onRetry()
        }
        setFragmentResultListener("REQUEST_FAILED_CONFIRM_OTP_KEY") { _, _ ->
            viewModel.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper is created per view in bindView but only cleared here, when the fragment
        // itself is destroyed.
        helper = null
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createRootView(
            inflater,
            R.layout.screen_content,
            container,
            BR.viewModel,
            viewModel,
        )
    }

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        // Built with viewLifecycleOwner, so a new helper replaces the old one each time the view
        // is recreated.
        helper = ReviewLauncher(requireActivity(), viewModel, viewLifecycleOwner)
        setupComposeView()
    }
    private fun setupComposeView() {
        binding.composeHost.apply {
            // Ties disposal of the composition to the fragment view's lifecycle, so it ends with
            // the view, not only on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val flightDetails by viewModel.flightDetailsStateFlow.collectAsStateWithLifecycle(
                    lifecycleOwner = LocalLifecycleOwner.current
                )
                // The screen draws nothing until the flow emits non-null details.
                flightDetails?.let {
                    SharingFlightStatusScreen(
                        uiState = it,
                        onSingleTrackClicked = { url -> viewModel.onProviderLinkClicked(url) },
                        onMainShareButtonClicked = { viewModel.onShareClicked() }
                    )
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.fareRuleData.observe(viewLifecycleOwner, EventObserver {
            val fragment = FareRuleFragment.newInstance(it)
            activity?.supportFragmentManager?.let { fragmentManager ->
                fragment.showBottomSheet(
                    fm = fragmentManager,
                    tag = ScreenName.FLIGHT_SEARCH_RESULT_DETAIL_ADDITIONAL_INFO
                )
            }
        })

        viewModel.refreshEventData.observe(viewLifecycleOwner, EventObserver {
            val fragment = InfoFragment.newInstance()
            activity?.supportFragmentManager?.let { fragmentManager ->
                fragment.showBottomSheet(
                    fm = fragmentManager,
                    tag = ScreenName.FLIGHT_SEARCH_RESULT_DETAIL_STATIC_RULES
                )
            }
        })

        viewModel.navigationEventData.observe(viewLifecycleOwner, EventObserver {
            startActivity(
                PwaAction(
                    url = "https://portal.example?step=regin",
                    source = PwaSource.LOGIN
                ).toIntent(requireContext())
            )
        })

        // A new adapter is built on every emission and replaces the previous one.
        viewModel.outboundDelayStats.observe(viewLifecycleOwner) { outboundList ->
            binding.list.adapter = outboundList.let(::FlightDetailsAdapter)
        }

        // A null inbound list clears the adapter and hides the return list; this observer only
        // ever sets the visibility to GONE.
        viewModel.inboundDelayStats.observe(viewLifecycleOwner) { inboundList ->
            binding.returnList.adapter = inboundList?.let(::FlightDetailsAdapter)
            if (inboundList == null)
                binding.returnList.visibility = View.GONE
        }

        viewModel.permissionRequestData.observe(viewLifecycleOwner) {
            // The screen's result comes back to the callback registered in setupLaunchers.
            settingsLauncher.launch(it.action.toIntent(requireContext()))
        }

        // The results arrive in permissionLauncher's callback and go on to
        // handlePermissionResults.
        viewModel.permissionsRequiredData.observe(viewLifecycleOwner) { permissions ->
            permissionLauncher.launch(permissions)
        }

        viewModel.delayStatsEventData.observe(viewLifecycleOwner, EventObserver {
            val fragment = MibeRioBottomSheet.newInstance(it)
            activity?.supportFragmentManager?.let { fragmentManager ->
                fragment.showBottomSheet(
                    fm = fragmentManager,
                    tag = ScreenName.FLIGHT_DELAY_STATISTICS,
                )
            }
        })

        viewModel.editTripEventData.observe(viewLifecycleOwner, EventObserver {
            showRateAndReviewDialog(it.flightOrderId)
        })
    }

    /**
     * Only the permission names are used; the granted flags are ignored and the checker evaluates
     * each permission against the activity. For example, {A: true, B: false} produces two
     * evaluations, one for A and one for B, in map order.
     */
    private fun handlePermissionResults(permissions: Map<String, Boolean>) {
        viewModel.requestPermissions(
            permissions = permissions.entries.map { (permission, _) ->
                viewModel.permissionChecker.evaluatePermission(requireActivity(), permission)
            }
        )
    }

    private fun showRateAndReviewDialog(flightOrderId: String) {
        // Opened on demand, not automatically; when the dialog is dismissed, the order detail is
        // reloaded.
        val fragment = FlightRateAndReviewFragment.newInstance(
            flightOrderId = flightOrderId,
            automaticPopUp = false,
            onDialogDismissed = viewModel::reloadOrderDetail
        )
        activity?.supportFragmentManager?.let { fragmentManager ->
            fragment.showBottomSheet(
                fm = fragmentManager,
                tag = ScreenName.FLIGHT_RATE_AND_REVIEW
            )
        }
    }

    companion object {
        /**
         * Stores the order id under the key that the viewModel delegate reads.
         */
        fun newInstance(orderId: String) = FlightTripDetailFragment().apply {
            arguments = Bundle().apply { putString("EXTRA_ORDER_ID", orderId) }
        }
    }
}
