/*
 * Hosts a three-page tabbed pager that shows a flight's order, address and cart details, plus an
 * optional bottom bar with a help button. All state sits in an activity-scoped FlightPdpViewModel.
 * Each observer reacts to one view-model stream: it shows a bottom sheet or dialog, finishes the
 * activity, starts a login flow, or expands or collapses the help bar. User actions go back to the
 * view model: page changes to onPriceDetailAction, help clicks to trackSupportScreen. Both the
 * registry's onLoggedIn and the OTP-confirmation fragment result call checkLoginAndContinue.
 */
package app.flightresults

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.viewpager2.widget.ViewPager2
import app.animation.WidthAnimator
import app.common.strings.ResourceIdsPrimary
import app.common.strings.ResourceIdsSecondary
import app.common.strings.StringIds
import app.listeners.ListenerRegistry
import app.listeners.LoginStateListener
import app.navigation.PwaAction
import app.navigation.PwaSource
import app.navigation.ScreenName
import app.nordavio.databinding3.FlightSearchResultBinding
import app.support.ui.SupportFragment
import app.ui.base.BaseBindingFragment2
import app.vm.FlightPdpViewModel
import ui.ZallaNixNotifier
import ui.PriceDetailBottomSheet
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.nordavio.android.BR as BindingVariables
import app.common.observable.EventObserver
import miberio.MibeRioBottomSheet
import flightui.DataBindingIds
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.helpers.showBottomSheet

class FlightProposalsFragment : BaseBindingFragment2<FlightSearchResultBinding>(),
    LoginStateListener {
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance.
     * createViewModel passes this same object to the base class.
     */
    private val viewModel: FlightPdpViewModel by activityViewModel()
    /**
     * Null until bindView wraps the bottom bar, and stays null if the layout has no bottom bar.
     * Expand and collapse calls are skipped while it is null.
     */
    private var needHelpView: WidthAnimator? =
        null

    /**
     * The text appearance is applied last. Any size or colour that the style defines therefore
     * overrides the 12sp size and colour set just above.
     */
    private fun createTabView(): AppCompatTextView {
        val textView = AppCompatTextView(requireContext()).apply {
            gravity = android.view.Gravity.CENTER
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END

            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                12f
            )

            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    ResourceIdsPrimary.tabTextColor
                )
            )

            TextViewCompat.setTextAppearance(
                this,
                ResourceIdsSecondary.tabTextAppearance
            )
        }

        return textView
    }

    /**
     * Removal happens only on destroy, while registration happens on every resume. The fragment
     * therefore still gets login callbacks while it is paused or stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        ListenerRegistry.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        ListenerRegistry.addListener(this)
    }

    override fun onLoggedOut() {

    }

    override fun observeViewModel() {
        super.observeViewModel()
        // When the dialog's callback runs, the activity returns result code 0 with
        // RESET_SEARCH_KEY set to true. It then finishes. setResult must run before finish, or the
        // caller never sees the extra.
        viewModel.navigationLiveData.observe(viewLifecycleOwner, EventObserver {
            ZallaNixNotifier.showProposalDialog(requireContext(), it) {
                requireActivity().apply {
                    val result = Intent().also {
                        it.putExtra(
                            "RESET_SEARCH_KEY", true
                        )
                    }
                    setResult(0, result)
                }
                requireActivity().finish()
            }

        })
        viewModel.priceDetailLive.observe(viewLifecycleOwner, EventObserver {
            val bottomSheet = PriceDetailBottomSheet.newInstance(it)
            // Uses the activity's fragment manager, so the sheet belongs to the activity rather
            // than this fragment. If the fragment is detached, activity is null and nothing is
            // shown.
            activity?.supportFragmentManager?.let { fragmentManager ->
                bottomSheet.showBottomSheet(
                    fragmentManager,
                    ScreenName.PRICE_DETAIL
                )
            }
        })

        // A back event opens the web login step through a PwaAction intent tagged with the LOGIN
        // source.
        viewModel.backEventLiveData.observe(viewLifecycleOwner, EventObserver {
            startActivity(
                PwaAction(
                    url = "https://portal.example?step=regin",
                    source = PwaSource.LOGIN
                ).toIntent(
                    requireContext()
                )
            )

        })
        // Only an explicit true expands the help bar. Both false and a null value collapse it.
        viewModel.pageVisibleLiveData.observe(
            viewLifecycleOwner
        ) { show ->
            if (show == true) {
                needHelpView?.expand()

            } else {
                needHelpView?.collapse()
            }
        }

        viewModel.supportEvents.observe(
            viewLifecycleOwner, EventObserver {
                // bottomBar is nullable in the binding. If the layout lacks it, the event changes
                // nothing.
                binding.bottomBar?.root?.isVisible = it
            }
        )

        viewModel.supportScreenState.observe(
            viewLifecycleOwner, EventObserver {
                val bottomSheet = SupportFragment.newInstance(
                    it
                )

                activity?.supportFragmentManager?.let { fragmentManager ->
                    bottomSheet.showBottomSheet(
                        fragmentManager,
                        ScreenName.SUPPORT_OPTIONS
                    )
                }
            }
        )

        viewModel.navigationEvents.observe(
            viewLifecycleOwner, EventObserver {
                val bottomSheet =
                    MibeRioBottomSheet.newInstance(it)

                activity?.supportFragmentManager?.let { fragmentManager ->
                    bottomSheet.showBottomSheet(
                        fragmentManager, ScreenName.FLIGHT_DELAY_STATISTICS
                    )
                }
            }
        )
    }

    /**
     * Titles follow the adapter's order: 0 is order, 1 is address, 2 is cart. A position outside
     * 0..2 still gets a tab view, but with no text.
     */
    private fun configureTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        val tabView = createTabView()

        when (position) {
            2 ->
                tabView.text = resources.getString(
                    StringIds.stringPriceDetailPageCartTitle
                )

            1 ->
                tabView.text = resources.getString(
                    StringIds.stringPriceDetailPageAddressTitle
                )

            0 ->
                tabView.text = resources.getString(
                    StringIds.stringPriceDetailPageOrderTitle
                )
        }
        tab.customView = tabView
    }

    override fun createViewModel(): FlightPdpViewModel {
        return viewModel
    }

    /**
     * Covers login made elsewhere in the app. The OTP fragment result below covers confirmation
     * through a fragment, and both paths resume the same flow.
     */
    override fun onLoggedIn() {
        viewModel.checkLoginAndContinue()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setFragmentResultListener(
            "REQUEST_SUCCESS_CONFIRM_OTP_KEY"
        ) { _, _ ->
            viewModel.checkLoginAndContinue()
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Binds the view model to the layout's viewModel variable so layout expressions can read
        // it.
        return createRootView(
            inflater,
            DataBindingIds.flightProposalsLayout,
            container, BindingVariables.viewModel,
            viewModel
        )
    }

    private fun onNeedHelpClicked(view: View) {
        viewModel.trackSupportScreen()
    }

    override fun bindView(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // SRC_IN replaces the spinner's colours with the progress colour and keeps its shape.
        binding.progressBar.indeterminateDrawable
            .setColorFilter(
                resources.getColor(
                    ResourceIdsPrimary.progressColor
                ),
                PorterDuff.Mode.SRC_IN
            )
        binding.viewpager.setBackgroundResource(
            ResourceIdsPrimary.pagerBackground
        )
        // The adapter takes this fragment, so the page fragments are its children and follow its
        // lifecycle.
        binding.viewpager.adapter = FlightPagerAdapter(
            this@FlightProposalsFragment
        )
        // Keeps up to two pages on each side alive. With three pages, all of them stay created:
        // from page 0, pages 1 and 2 are both within the limit.
        binding.viewpager.offscreenPageLimit =
            2
        // attach must come after the adapter is set. TabLayoutMediator throws if the ViewPager2
        // has no adapter when it attaches.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewpager
        ) { tab, position ->

            configureTab(
                tab, position
            )
        }.attach()

        binding.viewpager.registerOnPageChangeCallback(
            object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(
                    position: Int,
                ) {
                    super.onPageSelected(position)
                    // Tells the view model each newly selected page index (0, 1 or 2) so it can
                    // react to the tab change.
                    viewModel.onPriceDetailAction(position)
                }
            }
        )
        needHelpView = binding.bottomBar?.let {
            WidthAnimator(
                it
            )
        }
        binding.bottomBar?.btnNeedHelp?.setOnClickListener {
            onNeedHelpClicked(
                it
            )
        }


    }

    companion object {
        /**
         * Takes no arguments, so the fragment reads everything from the shared view model.
         */
        fun newInstance() =
            FlightProposalsFragment()
    }
}
