/*
 * Robolectric tests for the passengers screens. They cover managing saved passengers through the
 * list and its form sheet, reading a passport photo into that form, and the date picker's clamp on
 * the last year. They also cover choosing travellers for a flight or a hotel and handing them to
 * the order, and the passport scanner screen. Each test instance starts a BackendServer whose
 * store holds the saved passengers, so tests seed and inspect passengers there directly. idle and
 * idleUntil pump the main looper in real time, and UI steps are followed by an idle so dialogs,
 * sheets and fragment transactions settle before the next lookup.
 */
package app.nordavio.passengers.presentation

import Q8.SylaVikPassengersFragment
import alnolix.SelbeVanViewModel
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import app.funnel.FunnelDataStorage
import app.navigation.PassengerMode
import app.navigation.PassengersIntent
import app.nordavio.android.R
import app.nordavio.common.presentation.widget.DefaultAppButton
import app.nordavio.common.presentation.widget.DefaultInputWithLabelView
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import app.nordavio.navigation.Action.OrderModule.OrderExtra
import app.nordavio.navigation.Action.PassengersModule.PassengersExtraData
import app.nordavio.passengers.presentation.screen.scanner.view.PassportScannerActivity
import app.passenger.PassengerParam
import app.booking.model.DatePickerParam
import app.booking.model.PickerDate
import app.flight.viewmodel.DatePickerViewModel
import app.navigation.FlightExtraData
import app.navigation.FlightListAction
import app.nordavio.flight_pdp.presentation.FlightSearchResultDetailActivity
import app.nordavio.flight_plp.presentation.FlightSearchActivity
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import databinding.identification.FormSheetBinding
import destination.DestinationSource
import domain.model.PropertyType
import flightsearch.FlightTestKit
import hotel.funnel.access.PassengersAccessor
import hotel.funnel.access.PdpParamSaver
import hotelsearch.HotelTestKit
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import model.ProductType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import passenger.detail.ui.PassengerDetailFragment
import passengerdetail.AddPassengerDetailFragment
import passengerlist.PassengerListFragment
import roomselection.SelbeVanRoomsViewModel
import stubs.backend.BackendServer
import stubs.backend.passengerJson
import testing.FakeAndroidKeyStore
import testing.signInSeedUser

@RunWith(RobolectricTestRunner::class)
class PassengersActivityTest {
    companion object {
        /** Before the app starts: the app opens its token storage while it starts. */
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * Each test instance starts its own server and gives the app its base URL through the
     * api.base.url system property.
     */
    private val server = BackendServer().start().also { System.setProperty("api.base.url", it.baseUrl) }
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so every use reads the Koin context that is current after stopKoin.
     */
    private val koin get() = GlobalContext.get()
    /**
     * The seed user's passenger list, looked up on every use; tests add rows to it and compare it
     * after saving.
     */
    private val savedPassengers get() = server.store.users.first { it.number == "7701234567" }.passengers

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun savePassenger(first: String, last: String, birthday: String, sex: String, passport: String) {
        // Writes straight into the store. birthday is a yyyy-MM-dd date with midnight appended, so
        // 1992-05-01 becomes 1992-05-01T00:00:00, and every passport gets the same expiry.
        savedPassengers += mutableMapOf<String, Any?>(
            "id" to server.store.nextId(), "englishFirstName" to first, "englishLastName" to last, "birthday" to "${birthday}T00:00:00",
            "sex" to sex, "passportNumber" to passport, "passportExpirationDate" to "2033-01-01T00:00:00")
    }

    /**
     * Runs for ms of wall time rather than a fixed number of steps. Each round advances the looper
     * clock by 50 ms and sleeps 10 ms, so background threads can post results that a later round
     * delivers; 300 ms allows at most about 30 rounds.
     */
    private fun idle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        // Gives up silently after 15 s; the test then fails at whatever assertion follows, not
        // here.
        while (!done() && System.currentTimeMillis() < deadline) idle(100)
    }

    /**
     * Collects every view of the given type under root, with children listed before their parent.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> =
        if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), type) } + listOfNotNull(type.takeIf { it.isInstance(root) }?.cast(root))
        else listOfNotNull(type.takeIf { it.isInstance(root) }?.cast(root))

    /**
     * A labelled input keeps its text in a child EditText with the id etContent.
     */
    private fun text(input: View) = input.findViewById<EditText>(R.id.etContent)!!.text.toString()

    private fun type(input: View, value: String) {
        input.findViewById<View>(R.id.divider)!!.performClick()
        input.findViewById<EditText>(R.id.etContent)!!.setText(value)
    }

    /** Opens a labelled date input's picker, scrolls its year wheel and confirms. */
    private fun pickYear(input: View, year: (NumberPicker) -> Int) {
        // The divider click opens the input's picker dialog, which is read right after an idle.
        input.findViewById<View>(R.id.divider)!!.performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        val yearWheel = views(picker, NumberPicker::class.java).first()
        yearWheel.value = year(yearWheel)
        // Setting value does not fire the scroll listener, so the private mOnScrollListener is
        // fetched by reflection and told the scroll went idle, as happens when a fling ends.
        val scroll = NumberPicker::class.java.getDeclaredField("mOnScrollListener").apply { isAccessible = true }
        (scroll.get(yearWheel) as NumberPicker.OnScrollListener).onScrollStateChange(yearWheel, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
        // The dialog's first DefaultAppButton confirms the pick.
        views(picker, DefaultAppButton::class.java).first().performClick()
        idle()
    }

    private fun fill(form: FormSheetBinding, first: String, last: String, birthYear: Int, passport: String) {
        type(form.secondInput, first)
        type(form.thirdInput, last)
        pickYear(form.firstInput) { birthYear }
        // stateOne.emailInput takes the passport number; the edit test reads the passport back
        // from it.
        type(form.stateOne.emailInput, passport)
        // This picker's year is set two below its wheel's maximum rather than to a fixed year.
        pickYear(form.stateOne.phoneInput) { it.maxValue - 2 }
    }

    private fun openManage(): Pair<PassengersActivity, PassengerListFragment> {
        signInSeedUser(server)
        val intent = PassengersIntent(PassengersExtraData(PassengerMode.MANAGE_PASSENGERS, null)).toIntent(app)
        // Checks that the manage intent resolves to PassengersActivity through the package manager
        // before the activity is built from it.
        assertEquals(PassengersActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(PassengersActivity::class.java, intent).setup().get()
        val list = activity.supportFragmentManager.findFragmentByTag("ManagePassengersFragment") as PassengerListFragment
        // The list is ready once its RecyclerView has an adapter.
        idleUntil { list.binding.recyclerView.adapter != null }
        return activity to list
    }

    private fun openSheet(activity: PassengersActivity, click: () -> Unit): FormSheetBinding {
        click()
        idle(1500)
        // The cast fails if no AddPassengerDetailFragment tagged PASSENGERS_DETAIL is open after
        // the click.
        return (activity.supportFragmentManager.findFragmentByTag("PASSENGERS_DETAIL") as AddPassengerDetailFragment).binding
    }

    private fun rowMenu(list: PassengerListFragment, position: Int, item: Int) {
        val row = list.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
        // The row's first shown AppCompatImageView opens its popup menu.
        views(row, androidx.appcompat.widget.AppCompatImageView::class.java).first { it.isShown }.performClick()
        idle()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The item is clicked through the popup's listener. In these tests item 0 opens the edit
        // sheet and item 1 opens a dialog whose thirdText deletes the row.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(item))
        idle(1500)
    }

    /**
     * Each row's TextViews are joined with a single space; findViewHolderForAdapterPosition
     * returns null for rows that are not laid out, and the !! then fails.
     */
    private fun rowTexts(list: PassengerListFragment) = (0 until list.binding.recyclerView.adapter!!.itemCount).map { position ->
        views(list.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView, android.widget.TextView::class.java).joinToString(" ") { it.text }
    }

    @Test
    fun managedPassengersAreAddedEditedAndDeleted() {
        val (activity, list) = openManage()
        val add = views(list.requireView(), ExtendedFloatingActionButton::class.java).single()

        var form = openSheet(activity) { add.performClick() }
        // Hass4n contains a digit, so saving is refused with a toast naming englishLastName and
        // nothing reaches the store.
        fill(form, "Sara", "Hass4n", 1992, "b7654321")
        assertTrue(form.btnSave.isEnabled)
        form.btnSave.performClick()
        idle(1500)
        assertEquals("englishLastName must be written in English letters", ShadowToast.getTextOfLatestToast())
        assertTrue(savedPassengers.isEmpty())
        // Once the last name is corrected, the same sheet saves.
        type(form.thirdInput, "Hassan")
        form.btnSave.performClick()
        idle(1500)

        form = openSheet(activity) { add.performClick() }
        fill(form, "Omar", "Saleh", 1986, "p7310042")
        form.btnSave.performClick()
        idle(1500)
        // Omar is listed before Sara although Sara was saved first, and passports typed in lower
        // case show upper-cased.
        assertEquals(listOf("Omar Saleh Passport:  P7310042", "Sara Hassan Passport:  B7654321"), rowTexts(list))

        form = openSheet(activity) { rowMenu(list, 0, 0) }
        // The edit sheet opens holding the passport number that was saved.
        assertEquals("P7310042", text(form.stateOne.emailInput))
        type(form.stateOne.emailInput, "p7310043")
        form.btnSave.performClick()
        idle(1500)

        rowMenu(list, 1, 1)
        // thirdText in the confirmation dialog deletes the second row, Sara.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.thirdText)!!.performClick()
        idle(1500)

        assertEquals(listOf("Omar Saleh Passport:  P7310043"), rowTexts(list))
        // The store keeps only Omar, with the edited passport, and his JSON carries
        // placeOfBirthCode IRQ.
        assertEquals(listOf("P7310043" to "IRQ"), savedPassengers.map { server.store.passengerJson(it) }.map { it["passportNumber"] to it["placeOfBirthCode"] })
    }

    @Test
    fun aFieldInflatedWithContentLiftsItsLabelAboveIt() {
        // The attribute set carries inputWithLabelContent as XML would; the label's bottomToBottom
        // must then be UNSET, so it is not pinned to the bottom of the field.
        val field = DefaultInputWithLabelView(app, Robolectric.buildAttributeSet().addAttribute(R.attr.inputWithLabelContent, "A1234567").build())
        assertEquals("A1234567", text(field))
        val label = field.findViewById<View>(R.id.titleView)!!.layoutParams as ConstraintLayout.LayoutParams
        assertEquals(ConstraintLayout.LayoutParams.UNSET, label.bottomToBottom)
    }

    @Test
    fun choosingTheLastYearPullsALaterMonthAndDayBackToTheLastDate() {
        // With the third date in a later month than the second, moving the year to 2024 must yield
        // 2024, 4, 15, which is the second date.
        val picker = koin.get<DatePickerViewModel> {
            parametersOf(DatePickerParam(PickerDate(1990, 0, 1), PickerDate(2024, 4, 15), PickerDate(2023, 10, 20), "Birth date"))
        }
        var picked: PickerDate? = null
        picker.submitEventLive.observeForever { picked = it.peekContent() }
        picker.updateYear(2024)
        picker.submit()
        assertEquals(PickerDate(2024, 4, 15), picked)
    }

    /** Taps the form's photo box and picks a photo with these bytes in the picker it opens. */
    private fun pickPhoto(activity: PassengersActivity, form: FormSheetBinding, photo: ByteArray) {
        // The bytes go to a cache file, and the file's URI is returned to the picker request with
        // RESULT_OK.
        val file = File(app.cacheDir, "passport.png").apply { writeBytes(photo) }
        // The first shown FrameLayout with a click listener is taken as the photo box.
        views(form.root, android.widget.FrameLayout::class.java).first { it.hasOnClickListeners() && it.isShown }.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun aPassportPhotoFillsTheForm() {
        val (activity, list) = openManage()
        val form = openSheet(activity) { views(list.requireView(), ExtendedFloatingActionButton::class.java).single().performClick() }
        // A photo of the passport page whose machine-readable lines the backend reads.
        val mrz = listOf("P<IRQHASSAN<<SARA".padEnd(44, '<'), "B7654321<0IRQ9205017F3301010<<<<<<<<<<<<<<00")
        val photo = ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray() + mrz.joinToString("\n", "\n", "\n").toByteArray()
        pickPhoto(activity, form, photo)
        // Waits until the first name reads SARA and the nationality field is filled.
        idleUntil { form.secondInput.let(::text) == "SARA" && text(form.inputNationality).isNotEmpty() }

        assertEquals("HASSAN", text(form.thirdInput))
        // The birth date shows as 1992/5/1, without zero padding.
        assertEquals("1992/5/1", text(form.firstInput))
        assertEquals("B7654321", text(form.stateOne.emailInput))
        // The issuing country field takes the same value as nationality.
        assertEquals(text(form.inputNationality), text(form.stateOne.inputIssuingCountry))
    }

    @Test
    fun anUnreadPassportPhotoShowsTheNoticeWhoseButtonsDoWhatTheySay() {
        val (activity, list) = openManage()
        val form = openSheet(activity) { views(list.requireView(), ExtendedFloatingActionButton::class.java).single().performClick() }
        // A hundred zero bytes are not an image, so the photo is not read and the notice sheet
        // opens.
        pickPhoto(activity, form, ByteArray(100))
        idleUntil { activity.supportFragmentManager.findFragmentByTag("NOTICE_DIALOG")?.view?.isShown == true }
        val sheet = activity.supportFragmentManager.findFragmentByTag("NOTICE_DIALOG")!!.requireView()
        // The shown texts must appear in exactly this order, buttons included.
        assertEquals(listOf("Passport not read", "Use a clear photo of the passport's photo page.", "Choose another photo", "Remove photo"),
            views(sheet, android.widget.TextView::class.java).filter { it.isShown }.map { it.text.toString() })

        views(sheet, DefaultAppButton::class.java).first().performClick()
        idle()
        // The first button starts a new pick intent and removes the notice fragment.
        assertTrue(shadowOf(activity).nextStartedActivityForResult.intent.action!!.contains("PICK"))
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("NOTICE_DIALOG"))
    }

    @Test
    @Config(qualifiers = "w360dp-h1800dp")
    fun flightSelectionEnablesContinueAndOpensTheOrder() {
        signInSeedUser(server)
        savePassenger("Sara", "Hassan", "1992-05-01", "Female", "B7654321")
        val results = Robolectric.buildActivity(FlightSearchActivity::class.java, FlightListAction(FlightExtraData(FlightTestKit.searchParam())).toIntent(app)).setup().get()
        FlightTestKit.awaitMain { FlightTestKit.shown(results.window.decorView).any { it.id == R.id.tvPrice } }
        val price = FlightTestKit.shown(results.window.decorView).first { it.id == R.id.tvPrice } as android.widget.TextView
        FlightTestKit.tap(price, price.text.toString())
        // The result list's price tap starts the detail activity, which is built from that intent.
        val detail = Robolectric.buildActivity(FlightSearchResultDetailActivity::class.java, shadowOf(results).nextStartedActivityForResult.intent).setup().get()
        FlightTestKit.awaitMain { FlightTestKit.shownTexts(detail.window.decorView).contains("Continue") }
        idle(1000)
        FlightTestKit.tap(detail.window.decorView, "Continue")
        // Continue on the detail screen starts the passengers screen, whose intent is peeked here
        // and consumed below.
        FlightTestKit.awaitMain { shadowOf(detail).peekNextStartedActivity() != null }

        val activity = Robolectric.buildActivity(PassengersActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val select = activity.supportFragmentManager.findFragmentByTag("SelectPassengersFragment") as PassengerDetailFragment
        val list = select.binding.recyclerView
        // Waits for more than two list items before looking for rows that hold a CheckBox.
        idleUntil { (list.adapter?.itemCount ?: 0) > 2 }
        idle()
        val continueButton = views(select.requireView(), DefaultAppButton::class.java).first { it.isShown }
        // Continue stays disabled until a traveller is checked.
        assertFalse(continueButton.isEnabled)

        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { views(it, CheckBox::class.java).isNotEmpty() }.performClick()
        idle()
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()
        idle()

        val order = shadowOf(activity).nextStartedActivity
        assertEquals("app.nordavio.android.order.open", order.action)
        assertEquals(OrderExtra(ProductType.FLIGHT), order.getParcelableExtra<OrderExtra>("EXTRA_ORDER_KEY"))
        // Only Sara's passport must appear among the travellers stored for payment.
        val booked = koin.get<FunnelDataStorage>().flightPaxToPayment!!.orderDetail.passengers.values.flatten()
        assertEquals(listOf("B7654321"), booked.map { it.passportNumber })
    }

    @Test
    fun theHotelsLeadGuestIsChosenFromItsRows() {
        signInSeedUser(server)
        savePassenger("Sara", "Hassan", "1992-05-01", "Female", "B7654321")
        savePassenger("Omar", "Saleh", "1988-03-02", "Male", "P7310042")
        val hotel = HotelTestKit.hotel("H101", "Tigris View Hotel")
        koin.get<PdpParamSaver>().savePdpParam(SelbeVanParam("H101", HotelTestKit.searchParam(hotel), hotel.name, 0, "",
            DestinationSource.DIRECT, PropertyType.HOTEL, SelbeVanParam.AnalyticsParam(SelbeVanParam.AnalyticsSource.HOME)))
        val rooms = koin.get<SelbeVanRoomsViewModel>()
        rooms.rooms.observeForever { }
        HotelTestKit.awaitMain { rooms.loading.value == false && rooms.rooms.value?.peekContent()?.isNotEmpty() == true }
        rooms.selectRoom(rooms.rooms.value!!.peekContent().first())
        HotelTestKit.awaitMain { rooms.roomConfirmation.value != null }
        val page = koin.get<SelbeVanViewModel>()
        // Both the title and the image count must be loaded before the room is confirmed on the
        // page.
        HotelTestKit.awaitMain { !page.getHotelTitleLiveData().value.isNullOrEmpty() && !page.getImagesCountText().value.isNullOrEmpty() }
        page.confirmRoomSelection(rooms.roomConfirmation.value!!.peekContent())

        // The page's pax navigation carries a PassengersIntent, which opens the select screen as
        // the page would.
        val intent = (page.getPaxNavigationLiveData().value!!.action as PassengersIntent).toIntent(app)
        val activity = Robolectric.buildActivity(PassengersActivity::class.java, intent).setup().get()
        val select = activity.supportFragmentManager.findFragmentByTag("SelectPassengersFragment") as PassengerDetailFragment
        val list = select.binding.recyclerView
        idleUntil { (list.adapter?.itemCount ?: 0) > 3 }
        idle()
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .filter { views(it, CheckBox::class.java).isNotEmpty() }.forEach { it.performClick(); idle() }
        views(select.requireView(), DefaultAppButton::class.java).first { it.isShown && it.isEnabled }.performClick()
        idle(1000)

        // Continuing opens the sheet tagged LEAD_GUEST, and its two rows must be the two chosen
        // guests.
        val sheet = activity.supportFragmentManager.findFragmentByTag("LEAD_GUEST") as SylaVikPassengersFragment
        val rows = sheet.binding.recyclerView!!
        assertEquals(2, rows.childCount)
        rows.getChildAt(1).performClick()
        idle()
        sheet.binding.submitButton!!.performClick()
        idle()

        assertEquals(OrderExtra(ProductType.HOTEL), shadowOf(activity).nextStartedActivity.getParcelableExtra<OrderExtra>("EXTRA_ORDER_KEY"))
        // single requires exactly one stored passenger with isSylaVik set; the clicked second row
        // must end with that passenger's full name.
        val lead = koin.get<PassengersAccessor>().passengers.filterIsInstance<PassengerParam>().single { it.isSylaVik }
        assertTrue(views(rows.getChildAt(1), android.widget.TextView::class.java).any { it.text.endsWith(lead.passenger.getFullName()) })
    }

    @Test
    fun passportScannerShowsItsHintAndClosesBehindTheLicenceRefusal() {
        val scanner = Robolectric.buildActivity(PassportScannerActivity::class.java, PassportScannerActivity.createIntent(app)).setup().get()
        idle()
        // Without a licence the scan view does not start; the user dismisses its popup.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val screen = scanner.window.decorView
        // single requires exactly one TextView with the hint string, and it must start out shown.
        val hint = views(screen, android.widget.TextView::class.java).single { it.text == app.getString(R.string.passport_scanner_hint) }
        assertTrue(hint.isShown)
        hint.performClick()
        // Tapping the hint hides it.
        idle()
        assertFalse(hint.isShown)
        // The close icon is the one ImageView described as Close, and it finishes the activity.
        views(screen, android.widget.ImageView::class.java).single { it.contentDescription == "Close" }.performClick()
        idle()
        assertTrue(scanner.isFinishing)
    }
}
