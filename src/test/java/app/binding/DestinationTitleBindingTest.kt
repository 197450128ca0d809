package app.binding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.nordavio.android.BR
import app.nordavio.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DestinationTitleBindingTest {

    private val inflater get() = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun titleRowIsInflatedThroughTheMapperAndShowsItsTitle() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val binding = SubtitleBinding.inflate(inflater, parent, false)

        assertTrue(binding is SubtitleBindingImpl)
        assertTrue(binding.setVariable(BR.subtitle, "Recent searches"))
        binding.executePendingBindings()

        val title = (binding.root as ViewGroup).getChildAt(0) as TextView
        assertEquals("Recent searches", title.text.toString())
        assertEquals("subtitle", DataBindingUtil.convertBrIdToString(BR.subtitle))
    }

    @Test
    fun variableOfAnotherLayoutIsRefused() {
        val binding = DataBindingUtil.inflate<SubtitleBinding>(inflater, R.layout.view_destination_result_title, null, false)

        assertFalse(binding.setVariable(BR.viewModel, Any()))
    }
}
