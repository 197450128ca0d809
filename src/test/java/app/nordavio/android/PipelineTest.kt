package app.nordavio.android

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PipelineTest {
    @Test
    fun resourcesLoad() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("Nordavio", app.getString(R.string.app_name))
        app.setTheme(R.style.AppTheme)
        val v = android.view.LayoutInflater.from(app).inflate(com.google.android.material.R.layout.design_bottom_sheet_dialog, null)
        println(v)
    }
}
