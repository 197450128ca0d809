package app.ui.base

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.navigation.HotelExtraData
import app.navigation.HotelListAction
import app.navigation.ScreenName
import app.nordavio.android.R
import app.nordavio.common.presentation.widget.DefaultAppButton
import app.nordavio.hotel_plp.presentation.HotelSearchActivity
import app.nordavio.hotel_search.HotelSearchViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import hotel_search.HotelSearchFragment
import hotelsearch.HotelTestKit
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import searchresult.SearchResultViewModel
import stubs.backend.BackendServer
import testing.FakeAndroidKeyStore

/**
 * The sheets of LegacyBaseBottomSheetDialogFragment as the hotel results open them: the edit-search sheet and, from
 * its form, the destination and date sheets; each fills the dialog's own sheet container, expanded.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BottomSheetTest {
    private val server = BackendServer().start()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun theEditSearchAndDestinationSheetsOpenExpanded() {
        val edit = openEditSearch()
        val button = views(edit.requireView()).filterIsInstance<DefaultAppButton>().single()
        assertTrue(ColorUtils.calculateContrast(button.currentTextColor, button.backgroundTintList!!.defaultColor) >= 4.5)

        form(edit).onDestinationClicked()
        val destination = shownSheet(edit, ScreenName.SELECT_HOTEL_DESTINATION.value)
        show("Destination sheet", destination, "destination-sheet.png")
    }

    @Test
    fun theCalendarShowsItsDaysAndATappedDayBecomesTheCheckIn() {
        val edit = openEditSearch()
        form(edit).onDatesClicked()
        val calendar = shownSheet(edit, ScreenName.SELECT_DATE.value)
        val grid = calendar.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val day = (0 until grid.childCount).map(grid::getChildAt)
            .first { cell -> views(cell).any { (it as? TextView)?.text?.toString() == "22" } }

        // A tap as a finger makes it: the grid's gesture detector confirms a single tap after the double-tap timeout.
        val x = day.left + day.width / 2f
        val y = day.top + day.height / 2f
        val now = SystemClock.uptimeMillis()
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        HotelTestKit.awaitMain { shownTexts(calendar).any { it.matches(Regex("\\w+, 22 \\w+")) } }
        show("Date sheet after a tap on 22", calendar, "date-sheet.png")
    }

    private fun openEditSearch(): DialogFragment {
        System.setProperty("api.base.url", server.baseUrl)
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = HotelListAction(HotelExtraData(HotelTestKit.searchParam())).toIntent(context)
        val activity = Robolectric.buildActivity(HotelSearchActivity::class.java, intent).setup().get()
        val results = activity.getViewModel<SearchResultViewModel>()
        HotelTestKit.awaitMain { results.hasResultList.value == false }
        results.onEditSearchClicked()
        val fragments = activity.supportFragmentManager
        HotelTestKit.awaitMain { (fragments.findFragmentByTag("EDIT_HOTEL_SEARCH") as? DialogFragment)?.dialog?.isShowing == true }
        return (fragments.findFragmentByTag("EDIT_HOTEL_SEARCH") as DialogFragment).also(::assertExpanded)
    }

    private fun form(edit: DialogFragment): HotelSearchViewModel {
        HotelTestKit.awaitMain { edit.childFragmentManager.fragments.any { it is HotelSearchFragment } }
        return edit.childFragmentManager.fragments.first { it is HotelSearchFragment }.getViewModel()
    }

    /** The form shows its sheets in the edit sheet's own fragment manager. */
    private fun shownSheet(edit: DialogFragment, tag: String): DialogFragment {
        val fragments = edit.childFragmentManager
        HotelTestKit.awaitMain { (fragments.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        return (fragments.findFragmentByTag(tag) as DialogFragment).also(::assertExpanded)
    }

    private fun assertExpanded(sheet: DialogFragment) {
        HotelTestKit.awaitMain { sheet.requireView().height > 0 }
        val container = sheet.dialog!!.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(container).state)
        assertTrue(sheet.requireView().isShown)
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun shownTexts(sheet: DialogFragment) =
        views(sheet.requireView()).filter { it.isShown && it.height > 0 }.mapNotNull { (it as? TextView)?.text?.toString() }

    private fun show(title: String, sheet: DialogFragment, picture: String) {
        println("$title:")
        printShown(sheet.requireView(), "  ")
        val root = sheet.dialog!!.window!!.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("build.dir") ?: "target", picture)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${file.absolutePath}")
    }

    private fun printShown(view: View, indent: String) {
        if (!view.isShown || view.height == 0) return
        val id = if (view.id == View.NO_ID) "" else " #" + view.resources.getResourceEntryName(view.id)
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printShown(view.getChildAt(i), "$indent  ")
    }
}
