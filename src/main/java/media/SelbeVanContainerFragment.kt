/*
 * Hosts a two-tab pager inside a collapsing app bar and connects it to a view model shared at
 * activity scope. bindView wires the views, observeViewModel turns view-model events into
 * navigation, bottom sheets, fragment results and Compose content, and user actions go back as
 * view-model calls. The pager adapter must be set before the tab mediator attaches, and the result
 * launcher must exist before the pax observer can fire.
 */
package media

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.fendaro.presentation.param.RoomConfirmationParam
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.animation.WidthAnimator
import app.ui.base.BaseBindingFragment2
import selbevan.MainCta
import binding.CollapsingTabsBinding
import binding.FrameTextBinding
import app.common.strings.ResourceIdsPrimary
import app.common.strings.StringIds
import ui.helpers.showBottomSheet
import app.fendaro.info.SelbeVanTabsFragment
import app.nordavio.android.BR as BindingVariables
import selbevan.LayoutIds
import selbevan.ViewIds
import app.navigation.ScreenName
import ui.NoticeBottomSheet
import app.common.observable.EventObserver
import hotelrating.HotelRatingBadge
import app.support.ui.SupportFragment
import alnolix.SelbeVanViewModel
import app.common.visibility.setVisible
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import kotlin.math.absoluteValue

internal class SelbeVanContainerFragment : BaseBindingFragment2<CollapsingTabsBinding>() {
    /**
     * Assigned in createView; the pax observer reads it, so using it before createView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pdpResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var needHelpPresenter: WidthAnimator
    /**
     * Koin scopes this view model to the activity, so other fragments in the same activity share
     * its state and events.
     */
    private val viewModel: SelbeVanViewModel by activityViewModel()

    /**
     * The composition collects the rooms state only while the lifecycle is active and draws
     * MainCta only for a non-null state; a tap calls openSummarySection. The disposal strategy
     * ends the composition with the fragment's view.
     */
    private fun setupCta() {
        binding.ctaCompose.setBackgroundColor(
            ContextCompat.getColor(requireContext(), StringIds.ctaBackground)
        )
        binding.ctaCompose.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                viewModel.getRoomsStateFlow().collectAsStateWithLifecycle(
                    lifecycleOwner = LocalLifecycleOwner.current
                ).value?.let {
                    MainCta(it, viewModel::openSummarySection)
                }
            }
        }
    }

    /**
     * Clicks on the help button go to the view model, which answers through supportEvents and
     * supportScreenState.
     */
    private fun setupNeedHelp() {
        needHelpPresenter = WidthAnimator(binding.needHelpContainer)

        binding.needHelpContainer.btnNeedHelp.setOnClickListener(::onNeedHelpClick)
    }

    private fun onNeedHelpClick(view: View) {
        viewModel.openSupport()
    }

    /**
     * TabLayoutMediator needs the pager's adapter when attach runs, so setupPager must run first.
     * It calls configureTab once for each page.
     */
    private fun setupTabs() {
        TabLayoutMediator(binding.tabLayout, binding.viewPager, ::configureTab).attach()
        binding.tabLayout.apply {
            setTabRippleColor(null)
        }
    }

    private fun setupAppBarListener() {
        binding.appBarLayout.addOnOffsetChangedListener(::onAppBarOffset)
    }

    // Shows the hotel title in the toolbar only while the app bar is fully collapsed.
    private fun onAppBarOffset(layout: AppBarLayout, offset: Int) {
        // The offset is 0 when the bar is expanded and reaches -totalScrollRange when it is
        // collapsed. With a range of 300, an offset of -300 shows the title and -150 clears it.
        // Both branches check the current text first, so the same text is not set again on every
        // scroll callback.
        if (offset.absoluteValue >= binding.appBarLayout.totalScrollRange) {
            if (!binding.tvTitle.text.contentEquals(viewModel.getHotelTitleLiveData().value, ignoreCase = true)) {
                binding.tvTitle.text = viewModel.getHotelTitleLiveData().value
            }
        } else {
            if (binding.tvTitle.text.isNotBlank()) {
                binding.tvTitle.text = ""
            }
        }
    }

    /**
     * Keeps pages within two positions of the current one alive. Swiping is turned off, so the
     * page changes only through tab taps or selectRoomsTab.
     */
    private fun setupPager() {
        binding.viewPager.apply {
            adapter = MainPagerAdapter(this@SelbeVanContainerFragment)
            offscreenPageLimit = 2
            isUserInputEnabled = false
        }
    }

    /**
     * Only positions 0 and 1 get a title; any other position gets an empty label.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.customView = FrameTextBinding.inflate(LayoutInflater.from(context)).apply {
            titleText.text = when (position) {
                0 -> getString(ResourceIdsPrimary.overviewTabTitle)
                1 -> getString(ResourceIdsPrimary.roomsTabTitle)
                else -> ""
            }
        }.root
    }

    /**
     * Sent through the activity's fragment manager, so only listeners on that manager with the
     * same request key receive it. If the fragment is detached, nothing is sent.
     */
    fun notifyEditSearch() {
        activity?.supportFragmentManager?.setFragmentResult(
            "REQUEST_EDIT_SEARCH_KEY",
            bundleOf("RESULT_EDIT_SEARCH_KEY" to true)
        )
    }

    /**
     * Position 1 is the tab titled with roomsTabTitle in configureTab.
     */
    private fun selectRoomsTab() {
        binding.viewPager.currentItem = 1
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        pdpResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                viewModel.handleActivityResult(
                    LegacyBaseViewModel.ActivityResult(
                        resultCode = it.resultCode,
                        data = it.data,
                        requestCode = it.resultCode,
                    )
                )
            }
        // The extension registers on the parent fragment manager. API 33 and later use the typed
        // getParcelable, and older versions use the deprecated one. A missing key passes null to
        // confirmRoomSelection.
        setFragmentResultListener("REQUEST_CONFIRM_KEY") { _, res ->
            viewModel.confirmRoomSelection(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    res.getParcelable("CONFIRM_RESULT_KEY", RoomConfirmationParam::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    res.getParcelable<RoomConfirmationParam>("CONFIRM_RESULT_KEY")
                }
            )
        }
        return createRootView(
            inflater,
            LayoutIds.selbeVanContainer,
            container,
            BindingVariables.viewModel,
            viewModel = viewModel,
        )
    }

    /**
     * setupPager comes before setupTabs because of the mediator's adapter requirement. The layout
     * listener is added before any page callback exists.
     */
    override fun bindView(view: View, savedInstanceState: Bundle?) {
        setupPager()
        setupTabs()
        setupAppBarListener()
        setupLayoutListener()
        setupNeedHelp()
        setupCta()
    }

    override fun createViewModel(): LegacyBaseViewModel = viewModel

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.getShowRoomsEvent().observe(viewLifecycleOwner, EventObserver {
            if (it) {
                selectRoomsTab()
            }
        })

        // The notice sheet gets two callbacks: one sets the loading state, and one reports that
        // the user confirmed.
        viewModel.getNavigationLiveData().observe(
            this,
            EventObserver {
                NoticeBottomSheet.newInstance(it,
                    { viewModel.showLoadingState() },
                    { viewModel.onNoticeConfirmed() }
                ).showBottomSheet(parentFragmentManager, ScreenName.NOTICE_DIALOG)
            }
        )

        // Tells listeners on the activity's fragment manager to reset their rooms, using the same
        // pattern as notifyEditSearch.
        viewModel.getResetRoomsLiveData().observe(viewLifecycleOwner, EventObserver {
            activity?.supportFragmentManager?.setFragmentResult(
                "REQUEST_RESET_ROOMS_KEY",
                bundleOf("RESULT_RESET_ROOMS_KEY" to true)
            )
        })

        viewModel.getSearchEditedLiveData().observe(viewLifecycleOwner, EventObserver {
            notifyEditSearch()
        })

        // The gallery is added on top of the container rather than replacing it. Because it is on
        // the back stack, Back removes it.
        viewModel.getImagesLive().observe(viewLifecycleOwner, EventObserver {
            parentFragmentManager.beginTransaction()
                .add(ViewIds.container, SelbeVanTabsFragment.createFragment(), "SelbeVanGalleryFragment")
                .addToBackStack(null)
                .commit()
        })

        // Unlike the EventObserver ones, this observer also receives the latest value again when a
        // new view observes it; that replayed value is skipped.
        var skipReplayedPax = viewModel.getPaxNavigationLiveData().value != null
        // The flag is read once, when observation starts. If a value is already stored, the first
        // call is that stored value and is dropped; later values launch their intent, and the
        // result comes back through pdpResultLauncher's callback.
        viewModel.getPaxNavigationLiveData().observe(viewLifecycleOwner) {
            if (skipReplayedPax) {
                skipReplayedPax = false
                return@observe
            }
            pdpResultLauncher.launch(it.action.toIntent(requireActivity()))
        }

        viewModel.supportEvents.observe(viewLifecycleOwner, EventObserver{
            binding.needHelpContainer.root.setVisible(it)
        })

        // If the fragment has no activity, the sheet is not shown.
        viewModel.supportScreenState.observe(viewLifecycleOwner, EventObserver {
            SupportFragment.newInstance(it).showBottomSheet(
                activity?.supportFragmentManager ?: return@EventObserver,
                ScreenName.SUPPORT_OPTIONS
            )
        })
        // A null rating leaves the holder unchanged; otherwise the badge composition replaces any
        // earlier content.
        viewModel.getRatingLiveData().observe(viewLifecycleOwner,EventObserver{
            it?.let {hotelRating->
                binding.compositeHolder.apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        HotelRatingBadge(hotelRating)
                    }
                }
            }

        })
    }

    /**
     * Keeps a reference to the fragment so it can reach the view model and binding from outside
     * the fragment's methods.
     */
    private class RoomsPageChangeListener(
        val fragment: SelbeVanContainerFragment,
    ) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Every page selection is reported with its position, and the view model decides what
            // to do with it.
            fragment.viewModel.openImageGallery(position)
            // The call-to-action is hidden while the rooms tab is shown.
            fragment.binding.ctaCompose.visibility = if (position == 1) View.GONE else View.VISIBLE
        }
    }

    /**
     * The page callback is registered only after the pager's first layout.
     */
    private fun setupLayoutListener() {
        binding.viewPager.apply {
            addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first means the callback is registered once per
                        // view and not again on later layouts.
                        removeOnLayoutChangeListener(this)
                        registerOnPageChangeCallback(RoomsPageChangeListener(this@SelbeVanContainerFragment))
                    }
                }
            )
        }
    }

    companion object {
        /**
         * Takes no arguments, so a recreated instance needs no saved state to rebuild.
         */
        fun newInstance(): SelbeVanContainerFragment {
            return SelbeVanContainerFragment()
        }
    }
}
