/*
 * Drives the flight confirmation screen from an ElmeTorViewModel shared with the hosting activity,
 * turning its observed events into bottom sheets, a proposal dialog or navigation. Two observed
 * values fill the departure and return lists with FlightDetailsAdapter. A Compose contact section
 * reads the view model's phone state; its country picker returns a choice through a fragment
 * result keyed by a shared request string, which is passed back to the view model. bindView sets
 * up that listener and the Compose content, and all observers are tied to viewLifecycleOwner.
 */
package flight.confirmation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.nordavio.android.BR
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.R
import app.nordavio.common.domain.model.CountryDomainModel
import app.nordavio.databinding.DetailBaseBinding
import app.ui.contactinfo.ContactInformationSection
import model.ProductType
import app.navigation.FlightListAction
import app.navigation.FlightExtraData
import app.navigation.ScreenName
import app.navigator.ConfirmationNavigator
import ui.ZallaNixNotifier
import app.ui.base.BaseBindingFragment2
import app.common.observable.EventObserver
import miberio.MibeRioBottomSheet
import ui.helpers.showBottomSheet
import elmetor.ElmeTorViewModel
import ui.CountrySearchFragment
import ui.FareRuleFragment
import ui.InfoFragment
import ui.PriceDetailBottomSheet
import flightdetails2.FlightDetailsAdapter
import app.proposal.model.ProposalAdapterData
import app.nordavio.common.domain.model.MibeRioStatsDomainModel
import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.common.domain.model.ZallaNixFareRuleDomainModel
import app.nordavio.common.presentation.model.PriceDetailParam
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FlightConfirmationFragment : BaseBindingFragment2<DetailBaseBinding>() {
    /**
     * activityViewModel scopes the instance to the activity, so other fragments in the same
     * activity share this state.
     */
    private val viewModel by activityViewModel<ElmeTorViewModel>()

    /**
     * Set from outside; while it is null, confirmEvents are dropped without effect.
     */
    var navigator: ConfirmationNavigator? = null

    override fun createViewModel(): LegacyBaseViewModel = viewModel

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createRootView(inflater, R.layout.fragment_flight_confirmation, container, BR.viewModel, viewModel)

    override fun bindView(view: View, savedBundle: Bundle?) {
        showContactInfoIfNeeded()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.proposal.observe(viewLifecycleOwner, EventObserver {
            // When the dialog callback runs, the flight list is started with resetSearchResult set
            // and this activity is finished, so going back does not return here. The hard cast
            // throws if the payload is another type.
            ZallaNixNotifier.showProposalDialog(requireContext(), it as ZallaNixDomainModel) {
                requireActivity().startActivity(
                    FlightListAction(FlightExtraData(resetSearchResult = true)).toIntent(requireActivity())
                )
                requireActivity().finish()
            }
        })

        viewModel.delayStats.observe(viewLifecycleOwner, EventObserver {
            val sheet = PriceDetailBottomSheet.newInstance(it as PriceDetailParam)
            // If the fragment is detached, activity is null and no sheet is shown.
            activity?.supportFragmentManager?.let { manager ->
                showBottomSheet(sheet, manager, ScreenName.PRICE_DETAIL)
            }
        })

        viewModel.orderDetail.observe(viewLifecycleOwner, EventObserver {
            val sheet = FareRuleFragment.newInstance(it as ZallaNixFareRuleDomainModel)
            activity?.supportFragmentManager?.let { manager ->
                showBottomSheet(sheet, manager, ScreenName.FLIGHT_SEARCH_RESULT_DETAIL_ADDITIONAL_INFO)
            }
        })

        viewModel.confirmed.observe(viewLifecycleOwner, EventObserver {
            val sheet = InfoFragment.newInstance()
            activity?.supportFragmentManager?.let { manager ->
                showBottomSheet(sheet, manager, ScreenName.FLIGHT_SEARCH_RESULT_DETAIL_STATIC_RULES)
            }
        })

        viewModel.confirmEvents.observe(viewLifecycleOwner, EventObserver {
            navigator?.selectFlightType(ProductType.FLIGHT)
        })

        // The safe cast means a null or non-ProposalAdapterData value clears the adapter instead
        // of failing, and the departure list stays visible.
        viewModel.delayStatsLive.observe(viewLifecycleOwner) { data ->
            binding.departureList.adapter = (data as? ProposalAdapterData)?.let { FlightDetailsAdapter(it) }
        }

        viewModel.pollingLive.observe(viewLifecycleOwner) {
            binding.returnList.apply {
                adapter = (it as? ProposalAdapterData)?.let { FlightDetailsAdapter(it) }
                // Visibility follows whether the raw value is null, while the adapter is set only
                // when the cast succeeds.
                visibility = if (it == null) View.GONE else View.VISIBLE
            }
        }

        viewModel.delayStatsEventsView.observe(viewLifecycleOwner, EventObserver { stats ->
            val sheet = MibeRioBottomSheet.newInstance(stats as MibeRioStatsDomainModel)
            activity?.supportFragmentManager?.let { manager ->
                showBottomSheet(sheet, manager, ScreenName.FLIGHT_DELAY_STATISTICS)
            }
        })
    }

    companion object {
        /**
         * Takes no arguments; all screen state comes from the activity-scoped view model.
         */
        fun create(): FlightConfirmationFragment = FlightConfirmationFragment()
    }
    private fun showContactInfoIfNeeded() {
        // This request key must match the one given to CountrySearchFragment in
        // launchCountryPicker, or results never arrive; a bundle without a country returns without
        // updating.
        setFragmentResultListener("FLIGHT_COUNTRY_CODE_REQUEST_CODE") { _, bundle ->
            val country = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                bundle.getParcelable("EXTRA_COUNTRY_KEY", CountryDomainModel::class.java)
            else
                @Suppress("DEPRECATION") bundle.getParcelable<CountryDomainModel>("EXTRA_COUNTRY_KEY"))
                ?: return@setFragmentResultListener
            viewModel.setCountry(country)
        }
        binding.contactInfoView.apply {
            // Ties the composition to the fragment's view lifetime rather than the fragment's, so
            // it is rebuilt along with the view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val uiState by viewModel.phoneFlowView.collectAsStateWithLifecycle()
                // Runs on every recomposition in which the state is valid, scrolling the outer
                // scroll view back to the top.
                if (uiState?.isValid == true) {
                    binding.scrollView.smoothScrollTo(0, 0)
                }
                // Nothing is drawn while the phone state is still null.
                uiState?.let {
                     ContactInformationSection(
                        contactInfo = it,
                        openSelectCountry = ::launchCountryPicker,
                        saveCurrentNumber = { code, number ->
                            viewModel.updatePhone(code, number)
                        }
                    )
                }
            }
        }
    }
    private fun launchCountryPicker() {
        // Opens the country search in phone-code mode; its pick comes back through the listener
        // registered in showContactInfoIfNeeded.
        val sheet = CountrySearchFragment.newInstance(
            "FLIGHT_COUNTRY_CODE_REQUEST_CODE",
            CountrySearchFragment.SearchMode.SEARCH_PHONE_CODE
        )
        activity?.supportFragmentManager?.let { manager ->
            showBottomSheet(sheet, manager, ScreenName.SELECT_COUNTRY)
        }
    }
}
