/*
 * Walks OnboardActivity's four pages by tapping the primary button, checking each page's title
 * together with the button label. It then checks that the last tap finishes the activity with
 * RESULT_OK.
 */
package app.nordavio.home.presentation.screen.onboarding.view

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.nordavio.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun onboardingShowsItsPagesMovesThroughThemAndFinishes() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(OnboardActivity::class.java, OnboardActivity.newIntent(app)).setup().get()
        val binding = activity.binding
        // Idling the main looper first lets the pager lay out the page after a tap. The pager's
        // first child is its inner RecyclerView, where the holder for the current item is looked
        // up.
        fun shown(): String {
            shadowOf(Looper.getMainLooper()).idle()
            // The holder is null when the page is not laid out, and the !! turns that into a test
            // failure.
            val page = (binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(binding.viewPager.currentItem)!!
            return page.itemView.findViewById<TextView>(R.id.pageTitle)!!.text.toString() + " / " + binding.primaryButton.text
        }

        assertEquals("Search flights / Next", shown())
        binding.primaryButton.performClick()
        assertEquals("Book hotels / Next", shown())
        binding.primaryButton.performClick()
        assertEquals("Pay your way / Next", shown())
        binding.primaryButton.performClick()
        // On the last page the button reads Start instead of Next.
        assertEquals("Your trips / Start", shown())

        // Tapping Start on the last page ends onboarding.
        binding.primaryButton.performClick()
        // The looper is idled again so the work posted by the tap runs before the activity's state
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
