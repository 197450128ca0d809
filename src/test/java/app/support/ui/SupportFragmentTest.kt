package app.support.ui

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.navigation.SupportAction
import app.nordavio.common.data.remote.response.SupportOptionActionResponse.ActionType
import app.nordavio.common.domain.model.SupportDomainModel
import app.nordavio.common.domain.model.SupportOptionActionDomainModel
import app.nordavio.common.domain.model.SupportOptionDomainModel
import app.nordavio.common.presentation.model.SupportParam
import app.nordavio.common.presentation.support.SupportAmplitudeProperties
import app.pagetype.PageType
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SupportFragmentTest {

    @After
    fun tearDown() = stopKoin()

    private fun option(key: String, type: ActionType, show: Boolean = true, url: String = "", number: String = "") =
        SupportOptionDomainModel(show, key, key, key, "", SupportOptionActionDomainModel(type, "", url, key, number))

    /** Opens the sheet on a screen and taps the option at [position] of its list. */
    private fun tap(position: Int): Intent {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val support = SupportDomainModel(
            "PLP", true,
            listOf(
                option("hidden", ActionType.CALL, show = false, number = "+9647700000001"),
                option("call", ActionType.CALL, number = "+9647700000002"),
                option("FAQ", ActionType.WEB_VIEW, url = "https://www.travel.example/en/faq"),
            )
        )
        val sheet = SupportFragment.newInstance(SupportParam(support, SupportAmplitudeProperties(PageType.FLIGHT_PLP)))
        sheet.show(activity.supportFragmentManager, "support")
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(1))

        val list = sheet.binding.recyclerView
        val adapter = list.adapter!!
        assertEquals(2, adapter.itemCount)
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) }
        row.itemView.performClick()
        looper.idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun webOptionOpensItsStaticPage() {
        val page = tap(1)
        assertEquals("app.travelhub.android.profileStaticPage.open", page.action)
        assertEquals(SupportAction.WEB_VIEW, page.getSerializableExtra("EXTRA_PROFILE_STATIC_PAGE_TYPE_KEY"))
        assertEquals("https://www.travel.example/en/faq", page.getStringExtra("EXTRA_PROFILE_STATIC_PAGE_URL_KEY"))
    }

    @Test
    fun callOptionDialsItsNumber() {
        val dial = tap(0)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+9647700000002", dial.dataString)
    }
}
