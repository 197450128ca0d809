/*
 * Drives a hotel confirmation screen that inflates its layout through the base binding fragment
 * and takes its state from a view model shared at activity scope. Live-data events from that view
 * model show a bottom sheet, hand navigation to an optional navigator, or fill a summary Compose
 * view with a message. When a feature override allows it, a phone-contact panel is drawn in
 * Compose, and the country chosen in a country search sheet comes back as a fragment result that
 * is passed to the view model.
 */
package confirmation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.nordavio.common.domain.model.CountryDomainModel
import app.common.observable.EventObserver
import app.ui.base.BaseBindingFragment2
import confirmation.LoadingContent
import contactinfo.show
import ui.CountrySearchFragment
import app.nordavio.databinding.ResultBaseBinding
import ui.helpers.showBottomSheet
import raldetec.RaldeTecBottomSheet
import app.navigator.ConfirmationNavigator
import app.navigation.ScreenName
import app.nordavio.android.BR
import order.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import model.ProductType
import text.bold.buildBoldSentenceFromResources
import app.treatments.FeatureOverrides
import app.treatments.Mode
import mapper.RaldeTecViewModel

class HotelConfirmationFragment :
    BaseBindingFragment2<ResultBaseBinding>() {

    /**
     * Nullable, so navigation events do nothing while no navigator is set.
     */
    var listener: ConfirmationNavigator? = null

    /**
     * Scoped to the activity, so fragments in the same activity get this same instance and its
     * state.
     */
    private val viewModel: RaldeTecViewModel by activityViewModel()

    override fun createViewModel(): RaldeTecViewModel = viewModel

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createRootView(
            inflater,
            R.layout.fragment_hotel_confirmation,
            container,
            BR.viewModel,
            viewModel
        )
    }

    override fun bindView(
        view: View,
        savedInstance: Bundle?
    ) {

        // Sets up the contact panel once per view, when the view is bound.
        showContactInfoIfNeeded()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.raldeTecEventLiveData.observe(viewLifecycleOwner, EventObserver {
            // The dialog only opens when the event carries true.
            if (it) showRaldeTecDialog()
        })

        viewModel.navigationEventLiveData.observe(viewLifecycleOwner) {
            // Every emission navigates with the hotel product type, whatever value it carries.
            listener?.selectFlightType(ProductType.HOTEL)
        }


        viewModel.refreshEvent.observe(viewLifecycleOwner) {
            // Unlike the flag-checked event above, any emission opens the dialog, so repeated
            // emissions can stack sheets.
            showRaldeTecDialog()
        }


        viewModel.apply {
            childAgeNoticeEvent.observe(viewLifecycleOwner, EventObserver { show ->
                if (show){
                    // This is the summary binding's compose view, not the root compose view that
                    // holds the phone panel.
                    binding.summaryBinding.composeView.apply {
                        // Ties disposal of the composition to the view tree's lifecycle, so it is
                        // torn down with the fragment view.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        setContent {
                            LoadingContent(
                                msg = buildBoldSentenceFromResources(requireContext())
                            )
                        }
                    }
                }
            })
        }

    }

    private fun showRaldeTecDialog() {
        val dialog = RaldeTecBottomSheet.newInstance()
        // With no attached activity there is no fragment manager, and nothing is shown.
        activity
            ?.supportFragmentManager
            ?.let {
                dialog.showBottomSheet(
                    fm = it,
                    tag = ScreenName.LATE_CHECK_IN
                )
            }

    }


    private fun showCountrySelector() {
        val dialog = CountrySearchFragment.newInstance(
            requestCode = "HOTEL_COUNTRY_CODE_REQUEST_CODE",
            mode = CountrySearchFragment.SearchMode.SEARCH_PHONE_CODE
        )
        activity
            ?.supportFragmentManager
            ?.let {
                dialog.showBottomSheet(
                    fm = it,
                    tag = ScreenName.SELECT_COUNTRY
                )
            }
    }


    private fun showContactInfoIfNeeded() {
        // Unless the override is ShownPanel, no result listener is registered and the compose view
        // is never given content.
        if (FeatureOverrides.PanelVisibility != Mode.PanelVisibility.ShownPanel) {
            return
        }

        setFragmentResultListener("HOTEL_COUNTRY_CODE_REQUEST_CODE") { _, bundle ->
            // The typed getParcelable overload only exists from API 33 on
            val country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("EXTRA_COUNTRY_KEY", CountryDomainModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<CountryDomainModel>("EXTRA_COUNTRY_KEY")
            }
            // A missing or null country leaves the current selection unchanged.
            country?.let { viewModel.selectCountry(it) }
        }

        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel
                    .phoneStateFlowView
                    .collectAsStateWithLifecycle(LocalLifecycleOwner.current)

                // Each recomposition while the state is valid scrolls back to the top.
                if (state?.isValid == true){
                    binding.scrollView.smoothScrollTo( 0,0)
                }

                // A null state renders no panel at all.
                state?.show(
                    openCountrySelector = { showCountrySelector() },
                    updatePhoneCallback = { code, phone ->
                        viewModel.onPhoneChanged(countryCode = code, phone = phone)
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the listener has to be set separately after creation.
         */
        fun create(): HotelConfirmationFragment {
            return HotelConfirmationFragment()
        }
    }
}
