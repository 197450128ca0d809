/*
 * Hosts the onboarding pager, with pages supplied by the view model. Each page selection updates
 * the indicator, rebinds both buttons to that position and tracks the page view. Reaching the last
 * page marks onboarding done and sets RESULT_OK without closing. View-model events either advance
 * the pager one page or finish on the last page. A navigation event marks onboarding done, sets
 * RESULT_OK and finishes.
 */
package app.nordavio.home.presentation.screen.onboarding.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import adapter.OnboardPagerAdapter
import androidx.viewpager2.widget.ViewPager2
import app.nordavio.common.presentation.base.LegacyBaseActivity
import app.nordavio.home.presentation.screen.onboarding.viewmodel.OnboardActivityViewModel
import app.nordavio.android.BR
import databinding.ActivityOnboardBinding
import app.common.observable.EventObserver
import home.R
import locale.LocaleUtils
import onboard.OnboardTracker
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardActivity : LegacyBaseActivity<ActivityOnboardBinding>() {
    private val viewModel by viewModel<OnboardActivityViewModel>()
    override fun createViewModel(): OnboardActivityViewModel {
        return viewModel
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, OnboardActivity::class.java)
        }

    }


    override fun onStart() {
        super.onStart()
        // Zero animation resources turn off the window transition every time the activity starts.
        overridePendingTransition(0, 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindLayout(
            R.layout.activity_onboard,
            BR.viewModel,
            viewModel
        )
        // The indexing below assumes the adapter and the callback read from this same list.
        val items = viewModel.pages
        binding.viewPager.adapter = OnboardPagerAdapter(this, items)
        // Keeps two pages on each side of the current one attached.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position <= viewModel.pages.size - 1) {
                    binding.pageIndicator.setSelected(position)
                }
                binding.primaryButton.text = items[position].buttonText
                // Listeners are replaced on every selection so clicks use the current position; on
                // page 0, primary calls onButtonClick(0) and secondary calls onNavigate(1).
                binding.primaryButton.setOnClickListener {
                    viewModel.onButtonClick(position)
                }
                binding.secondaryButton.setOnClickListener {
                    viewModel.onNavigate(position + 1)
                }
                // Tracked page numbers are one-based.
                OnboardTracker.trackPageView(
                    position + 1,
                    viewModel.pages[position].analyticsName,
                    viewModel.trackingSource
                )
                viewModel.setSelection(OnboardTracker.NavigationType.SWIPE)
                // This runs for swipes and for programmatic moves alike. Finishing is left to the
                // user or to the event observers.
                if (position == viewModel.pages.lastIndex) {
                    viewModel.updateOnboardInfo(true)
                    setResult(Activity.RESULT_OK)
                }
            }
        })
        with(binding.pageIndicator) {
            setCount(items.size)
            // Mirror the indicator for right-to-left layouts
            if (LocaleUtils.isRtl()) this.rotation = 180F
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The payload is the page whose button was pressed. With three pages, lastPosition is 2:
        // position 0 animates to page 1 and selects indicator 1, and position 2 finishes.
        viewModel.events.observe(this, EventObserver<Int> { position ->
            val lastPosition = viewModel.pages.size - 1
            if (position < lastPosition) {
                binding.viewPager.setCurrentItem(position + 1, true)
                binding.pageIndicator.setSelected(position + 1)
            }
            if (position == lastPosition) {
                finish()
            }

        })
        // The emitted value is ignored; any emission completes onboarding and closes the screen.
        viewModel.navigation.observe(this) {
            viewModel.updateOnboardInfo(true)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
