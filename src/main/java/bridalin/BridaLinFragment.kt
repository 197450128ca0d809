/*
 * Shows a booking summary screen whose view model gets the order id and title from the fragment
 * arguments, fills two lists from view model streams and opens three bottom sheets from "show all"
 * rows. Permissions go in a loop: the view model emits a permission request, the fragment launches
 * it, then evaluates each returned key and passes the results back to the view model. Toast events
 * open another screen through settingsLauncher, and on return the last results are evaluated again
 * if storage access is granted. settingsLauncher must be registered in onCreate, before
 * observeViewModel can launch it.
 */
package bridalin

import areas.HotelAreasFragment
import app.nordavio.hotel_common.presentation.hotel_info.adapter.AreaAdapter
import app.nordavio.hotel_common.presentation.hotel_info.adapter.FacilitiesAdapter
import app.nordavio.hotel_common.presentation.hotel_info.areas.viewmodel.HotelAreasParam
import app.nordavio.hotel_common.presentation.hotel_info.facilites.viewmodel.HotelFacilitiesParam
import app.nordavio.hotel_common.presentation.hotel_info.policies.viewmodel.QuaroVelParam
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.navigation.ScreenName
import app.bindings.FlightSummaryBinding
import app.common.observable.EventObserver
import app.ui.base.BaseBindingFragment2
import text.bold.buildBoldSentenceFromResources
import ui.helpers.showBottomSheet
import solteno.SolteNoViewModel
import facilities.FacilitiesBottomSheet
import quarovel.ui.QuaroVelBottomSheet
import app.nordavio.android.BR as BindingIds
import tripresources.IncludeLayoutId
import widget.WarningBox
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BridaLinFragment : BaseBindingFragment2<FlightSummaryBinding>() {

    // Last permission results, re-evaluated after returning from the settings screen
    private var permissionResults: Map<String, Boolean>? = null

    /**
     * Assigned in onCreate and launched only from the toastEvent observer, so an event before
     * onCreate would hit an uninitialised property.
     */
    private lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    /**
     * The callback first evaluates the results and only then stores them, so the settings return
     * path replays the most recent map.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        handlePermissions(permissions)
        permissionResults = permissions
    }

    /**
     * Koin builds the view model lazily on first access; orderId is null when arguments are
     * missing, while title falls back to an empty string.
     */
    private val viewModel: SolteNoViewModel by viewModel {
        val orderId = arguments?.getString(EXTRA_ORDER_ID)
        val title = arguments?.getString(EXTRA_TITLE) ?: ""
        parametersOf(orderId, title)
    }

    private fun handlePermissions(permissions: Map<String, Boolean>) {

        // The grant flag of each entry is ignored; each permission key is checked again against
        // the activity, in the map's entry order. An empty map still sends an empty list to
        // requestPermissions.
        val list = permissions.entries.map {
            viewModel.permissionChecker.evaluatePermission(
                requireActivity(),
                it.key
            )
        }

        viewModel.requestPermissions(list)
    }

    companion object {

        private const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"
        private const val EXTRA_TITLE = "EXTRA_TITLE"

        /**
         * A null title is stored as is and becomes an empty string when the view model is created.
         */
        fun newInstance(orderId: String, title: String?): BridaLinFragment {
            val fragment = BridaLinFragment()
            val bundle = Bundle().apply {
                putString(EXTRA_ORDER_ID, orderId)
                putString(EXTRA_TITLE, title)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ ->

            if (viewModel.permissionChecker.hasStorageAccess())
                // Settings returns RESULT_CANCELED whatever was changed there, so this re-checks once
                // access is granted; a return without it does not reopen settings. Nothing happens if
                // no permission result has arrived yet.
                permissionResults?.let { handlePermissions(it) }
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view model is passed with its binding variable id so the layout can bind to it.
        return createRootView(
            inflater,
            IncludeLayoutId.bridaLin,
            container,
            BindingIds.viewModel,
            viewModel
        )

    }

    override fun bindView(view: View, savedInstanceState: Bundle?) {

        // Each "show all" row opens its own bottom sheet, and the clicked view is not used.
        binding.tripSummaryView.facilitiesShowAll.root.setOnClickListener(::onFacilitiesClick)

        binding.includedSummary.areasShowAll.root.setOnClickListener(::onAreasClick)

        binding.detailsView.policiesShowAll.root.setOnClickListener(::onPoliciesClick)

    }

    private fun onFacilitiesClick(view: View) {
        openFacilitiesSheet()
    }

    private fun onAreasClick(view: View) {
        openAreasSheet()
    }

    private fun onPoliciesClick(view: View) {
        openPoliciesSheet()
    }


    override fun observeViewModel() {
        super.observeViewModel()

        // The cancellations stream fills the facilities list and extraServices fills the areas
        // list. Each emission replaces the adapter with a new one rather than updating it.
        viewModel.cancellations
            .observe(viewLifecycleOwner) { showFacilities(it) }

        viewModel.extraServices
            .observe(viewLifecycleOwner) { showAreas(it) }

        viewModel.permissionRequest
            .observe(viewLifecycleOwner) { permissionLauncher.launch(it) }

        viewModel.toastEvent
            .observe(viewLifecycleOwner) {
                // The event's action becomes an intent started through settingsLauncher, so its
                // result reaches the re-check registered in onCreate.
                settingsLauncher.launch(it.action.toIntent(requireContext()))
            }

        viewModel.childAgeNoticeLiveData.observe(viewLifecycleOwner, EventObserver { child: Boolean ->
            if (child) {
                // The context is read here, outside the composable, so the composition never calls
                // requireContext itself.
                val context: Context = requireContext()
                binding.statusView.composeView.apply {
                    // The composition is disposed when the view tree's lifecycle is destroyed,
                    // which ties it to this view rather than to the fragment.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        WarningBox(buildBoldSentenceFromResources(context))
                    }
                }
            }
        })

    }

    private fun showAreas(areas: List<AreaAdapter.ListItem>) {
        binding.includedSummary.areasList.adapter = AreaAdapter(areas)
    }

    private fun showFacilities(facilities: List<FacilitiesAdapter.ListItem>) {
        binding.tripSummaryView.facilitiesList.adapter = FacilitiesAdapter(facilities)
    }

    private fun openFacilitiesSheet() {

        // Returns without showing anything when the view model has no params. The activity's
        // fragment manager is used, so nothing opens while the fragment is detached.
        val params: HotelFacilitiesParam = viewModel.getFacilitiesParam() ?: return
        val bottomSheet = FacilitiesBottomSheet.newInstance(params)

        activity?.supportFragmentManager
            ?.let { bottomSheet.showBottomSheet(it, ScreenName.FENDARO_FACILITIES) }
    }

    private fun openAreasSheet() {

        // Same flow as the facilities sheet, but with the areas params and screen name.
        val params: HotelAreasParam = viewModel.getAreasParam() ?: return
        val bottomSheet = HotelAreasFragment.newInstance(params)

        activity?.supportFragmentManager
            ?.let { bottomSheet.showBottomSheet(it, ScreenName.FENDARO_AREAS) }
    }

    private fun openPoliciesSheet() {

        // Same flow again, for the policies sheet with its own screen name.
        val params: QuaroVelParam = viewModel.getPoliciesParam() ?: return
        val bottomSheet = QuaroVelBottomSheet.newInstance(params)

        activity?.supportFragmentManager
            ?.let { bottomSheet.showBottomSheet(it, ScreenName.FENDARO_POLICIES) }

    }

}
