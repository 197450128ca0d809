/*
 * Shows a hotel's info sections and a small map, all bound to the activity-scoped
 * SelbeVanViewModel, and opens a bottom sheet for each section's "show all" row. LiveData from the
 * view model fills the facility and area lists, toggles the areas show-all row and moves the map
 * camera. Clicks go back to the view model as openSection or openMap calls. A rooms load result
 * posted under REQUEST_STATE_KEY is forwarded to handleRoomsLoaded.
 */
package app.fendaro.info

import about.AboutBottomSheet
import app.nordavio.hotel_common.presentation.hotel_info.adapter.AreaAdapter.ListItem as IDestination
import app.nordavio.hotel_common.presentation.hotel_info.adapter.FacilitiesAdapter.ListItem as IFacilitySection
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.common.observable.EventObserver
import app.navigation.ScreenName
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.hotel_common.presentation.hotel_info.adapter.AreaAdapter
import app.nordavio.hotel_common.presentation.hotel_info.adapter.FacilitiesAdapter
import app.nordavio.fendaro.presentation.param.RoomsLoadDataState
import app.ui.base.BaseBindingFragment2
import areas.HotelAreasFragment as AreasBottomSheet
import binding.HotelInfoSectionsBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import facilities.FacilitiesBottomSheet
import ids.ViewIds
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import quarovel.ui.QuaroVelBottomSheet
import resources.BindingVariables
import resources.LayoutIds
import ui.helpers.showBottomSheet
import alnolix.SelbeVanViewModel

class HotelInfoFragment : BaseBindingFragment2<HotelInfoSectionsBinding>() {

    /**
     * Scoped to the host activity, so fragments of the same activity that request
     * SelbeVanViewModel this way get this same instance and its data.
     */
    private val viewModel: SelbeVanViewModel by activityViewModel()

    override fun createViewModel(): LegacyBaseViewModel = viewModel

    /**
     * Null until setupMap runs, so camera moves requested before then are skipped by the location
     * observer.
     */
    private var googleMap: GoogleMap? = null

    private val mapReadyCallback = OnMapReadyCallback { setupMap(it) }

    override fun observeViewModel() {
        super.observeViewModel()
        with(viewModel) {
            getFacilitiesLiveData().observe(viewLifecycleOwner, EventObserver(::showFacilities))
            getAreasLiveData().observe(viewLifecycleOwner, EventObserver(::showAreas))
            // Centres on the new location at zoom 16 only when the map is ready; if it is not,
            // setupMap applies the latest value once the map arrives.
            getLocationLiveData().observe(viewLifecycleOwner) { df ->
                if (df != null) {
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(df, 16f))
                }
            }
            // Only a value of exactly true shows the row; false and null both hide it.
            getAreasState().observe(viewLifecycleOwner) { state ->
                binding.areas.areasShowAll.showAllContainer.isVisible = state == true
            }
        }
    }

    /**
     * Turns gestures off so the map stays a fixed preview, then applies any location already held
     * before storing the map. This covers a location that arrived before the map was ready.
     */
    private fun setupMap(googleMap: GoogleMap) {
        googleMap.uiSettings.apply {
            this.setAllGesturesEnabled(false)
            this.isScrollGesturesEnabled = false
        }
        val df = viewModel.getLocationLiveData().value
        if (df != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(df, 16f))
        }
        this.googleMap = googleMap
    }

    @Suppress("DEPRECATION")
    private fun onResultStateReceived(requestKey: String, bundle: Bundle) {
        // Android 13 and newer use the typed getParcelable; older versions fall back to the
        // deprecated form, which is why the warning is suppressed.
        val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("RESULT_STATE_KEY", RoomsLoadDataState::class.java)
        } else {
            bundle.getParcelable<RoomsLoadDataState>("RESULT_STATE_KEY")
        }
        // A bundle with no state under RESULT_STATE_KEY is ignored.
        if (state != null) {
            viewModel.handleRoomsLoaded(state)
        }
    }

    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The rooms load result is delivered through the activity's fragment manager
        activity?.supportFragmentManager?.setFragmentResultListener(
            "REQUEST_STATE_KEY", this, ::onResultStateReceived
        )

        return createRootView(
            inflater,
            LayoutIds.HOTEL_INFO_SECTIONS,
            container,
            BindingVariables.VIEW_MODEL,
            viewModel
        )
    }

    /**
     * Each show-all click opens its sheet and then reports the section to the view model. The
     * report is made even when no activity is attached and no sheet is shown.
     */
    override fun bindView(view: View, savedInstanceState: Bundle?) {
        binding.facilitiesView.facilitiesShowAll.root.setOnClickListener {
            openFacilitiesSheet()
            viewModel.openSection(DestinationSection.FACILITIES)
        }

        binding.areas.areasShowAll.root.setOnClickListener {
            openAreasSheet()
            viewModel.openSection(DestinationSection.AREAS)
        }

        binding.policiesView.policiesShowAll.root.setOnClickListener {
            openPoliciesSheet()
            viewModel.openSection(DestinationSection.POLICIES)
        }

        binding.aboutView.aboutShowAll.root.setOnClickListener {
            openAboutSheet()
            viewModel.openSection(DestinationSection.ABOUT)
        }

        binding.areas.moreButton.setOnClickListener {
            viewModel.openMap()
        }

        // If no fragment has this id, getMapAsync is never called and googleMap stays null; a
        // fragment of another type under this id makes the cast throw.
        childFragmentManager.findFragmentById(ViewIds.MAP_FRAGMENT)?.let { fragment ->
            (fragment as SupportMapFragment).getMapAsync(mapReadyCallback)
        }
    }

    /**
     * Each sheet is shown on the activity's fragment manager under its own screen name, and is
     * skipped when no activity is attached.
     */
    private fun openPoliciesSheet() {
        val sheet = QuaroVelBottomSheet.newInstance(viewModel.getQuaroVelParam())
        activity?.supportFragmentManager?.let {
            sheet.showBottomSheet(it, ScreenName.FENDARO_POLICIES)
        }
    }

    private fun openAboutSheet() {
        val sheet = AboutBottomSheet.newInstance(viewModel.getBelteTiaParam())
        activity?.supportFragmentManager?.let {
            sheet.showBottomSheet(it, ScreenName.FENDARO_ABOUT)
        }
    }

    private fun openAreasSheet() {
        val sheet = AreasBottomSheet.newInstance(viewModel.getHotelAreasParam())
        activity?.supportFragmentManager?.let {
            sheet.showBottomSheet(it, ScreenName.FENDARO_AREAS)
        }
    }

    private fun openFacilitiesSheet() {
        val sheet = FacilitiesBottomSheet.newInstance(viewModel.getHotelFacilitiesParam())
        activity?.supportFragmentManager?.let {
            sheet.showBottomSheet(it, ScreenName.FENDARO_FACILITIES)
        }
    }

    /**
     * Each event builds a new adapter, which replaces the whole list instead of diffing it.
     */
    private fun showAreas(areas: List<IDestination>) {
        binding.areas.areasList.adapter = AreaAdapter(areas)
    }

    private fun showFacilities(facilities: List<IFacilitySection>) {
        binding.facilitiesView.facilitiesList.adapter = FacilitiesAdapter(facilities)
    }

    companion object {
        fun createFragment(): HotelInfoFragment {
            return HotelInfoFragment()
        }
    }
}
