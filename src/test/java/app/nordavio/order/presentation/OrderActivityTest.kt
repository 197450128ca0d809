/*
 * Drives OrderActivity end to end under Robolectric. Each test builds the funnel state that a
 * flight or hotel order needs through the app's own Koin view models and use cases. It opens the
 * activity with OrderAction's intent, then taps views and Compose semantics nodes as a user would,
 * and checks both the screen texts and the BackendServer's store. All helpers share the main
 * looper: await and idle advance it and its clock, and tap idles after each click so the next
 * lookup sees the settled screen. setUp seeds the signed-in user and turns the contact panel's
 * treatment on; tearDown reverses that, then stops Koin and the server.
 */
package app.nordavio.order.presentation

import addresslist.MapLocationFragment
import alnolix.SelbeVanViewModel
import android.app.Application
import app.nordavio.android.R
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.abt.mapping.LoginWithOauthAbtMapper
import app.domain.model.Resource
import app.funnel.usecase.GetFlightFunnelPdpToPaxDataStorageUseCase
import app.funnel.usecase.SetFlightFunnelPaxToPaymentDataStorageUseCase
import app.navigation.OrderAction
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.nordavio.common.domain.model.OrderDetailParam
import app.nordavio.common.presentation.widget.DefaultAppButton
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import app.nordavio.navigation.Action.OrderModule.OrderExtra
import app.passenger.PassengerParam
import app.passenger.viewmodel.FlightSearchResultViewModel
import app.treatments.AbtExperiment
import app.usecase.GetUserInformationUseCase
import app.vm.FlightPdpViewModel
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import destination.DestinationSource
import domain.model.PropertyType
import flight.plp.ui.SearchResultAdapter.Item
import flightsearch.FlightTestKit
import hotel.funnel.access.PassengersSaver
import hotel.funnel.access.PdpParamSaver
import hotelsearch.HotelTestKit
import java.time.Duration
import model.ProductType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import passengerusecase.GetAlroNexUseCase
import payment2.PaymentOptionsAdapter
import raldetec.RaldeTecAdapter
import roomselection.SelbeVanRoomsViewModel
import stubs.backend.BackendServer
import stubs.backend.markPaidOnline
import testing.FakeAndroidKeyStore
import testing.runOffMainLooper
import testing.signInSeedUser

/**
 * The order screen as the passengers step opens it: the funnel holds the order as FlightPassengersViewModel and
 * SylaVikViewModel store it, then OrderAction's intent starts OrderActivity. Driven like a user against the backend
 * stand-in: confirmation, payment options, each way to pay and the result screen.
 */
@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {
    companion object {
        /** Before the app starts: the app opens its token storage while it starts. */
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * Each test instance starts its own BackendServer and hands its base URL to the app through
     * the api.base.url system property.
     */
    private val server = BackendServer().start().also { System.setProperty("api.base.url", it.baseUrl) }
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter rather than a stored value, so every use reads whatever Koin context is current,
     * including after stopKoin in tearDown.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Looks the seed user up in the server's store on every use; first throws
     * NoSuchElementException if no user with this number is there.
     */
    private val user get() = server.store.users.first { it.number == "7701234567" }

    @Before
    fun setUp() {
        // Signs the seed user in against this test's server before anything below reads or changes
        // that user.
        signInSeedUser(server)
        // The launcher's start keeps the signed-in user, whose number the contact panel offers.
        runOffMainLooper { koin.get<GetUserInformationUseCase>()() }
        // Adds two saved passengers to the store user. Index 0 is Omar Saleh, Male, born 1990,
        // passport B7654320; index 1 is Noor Jaber, Female, born 1991, passport B7654321. The
        // tests expect these names on the order screen, and passengers() reads them back as the
        // order's travellers.
        listOf("Omar" to "Saleh", "Noor" to "Jaber").forEachIndexed { i, (first, last) ->
            user.passengers += mutableMapOf<String, Any?>(
                "id" to server.store.nextId(), "englishFirstName" to first, "englishLastName" to last, "birthday" to "199$i-05-01T00:00:00",
                "sex" to if (i == 0) "Male" else "Female", "passportNumber" to "B765432$i", "passportExpirationDate" to "2031-01-01T00:00:00")
        }
        // Gives the wallet the balance that the wallet payment is taken from; the flight test
        // checks that the charged amount equals the payable amount.
        user.walletUsd = 1000.0
        // No Split server answers here: the contact panel's treatment comes in as Split would send it.
        experiment("SHOW")
    }

    @After
    fun tearDown() {
        // Undoes the SHOW treatment set in setUp before the Koin context is stopped.
        experiment("HIDE")
        stopKoin()
        server.stop()
    }

    /**
     * Passes the mapper a map keyed by the LOGIN_WITH_OAUTH_ABT target name; these tests only ever
     * pass SHOW or HIDE.
     */
    private fun experiment(panel: String) = LoginWithOauthAbtMapper().track(mapOf(AbtExperiment.LOGIN_WITH_OAUTH_ABT.targetName to panel))

    /**
     * Runs GetAlroNexUseCase through runOffMainLooper and unwraps the result; the cast fails the
     * test with a ClassCastException if the Resource is not Success.
     */
    private fun passengers() = (runOffMainLooper { koin.get<GetAlroNexUseCase>()() } as Resource.Success).data

    /** Search, the chosen flight's detail and its passengers, as the flight funnel leaves them for the order. */
    private fun flightOrder(): OrderExtra {
        // The search is built for two adults, matching the two passengers seeded in setUp.
        val results = koin.get<FlightSearchResultViewModel> { parametersOf(FlightTestKit.searchParam(adults = 2)) }
        val chosen = await {
            // takeIf turns a result that is still searching into null, so await keeps looping
            // until the search has finished and at least one Item.ObleNia proposal is listed.
            results.proposals.value?.peekContent()?.filterIsInstance<Item.ObleNia>()?.firstOrNull()?.takeIf { results.isSearching.value == false }
        }
        // The detail view model is fetched only after this click, and is then awaited until its
        // proposalLiveData holds a value.
        results.onProposalClick(chosen.proposal, chosen.index)
        val detail = koin.get<FlightPdpViewModel>()
        await { detail.proposalLiveData.value != null }
        detail.checkLoginAndContinue()
        // The use case throws until the detail step has stored the proposal; runCatching turns
        // each throw into null, so await retries until the proposal can be read.
        val proposal = await { runCatching { koin.get<GetFlightFunnelPdpToPaxDataStorageUseCase>()() }.getOrNull() }
        // Stores what the passengers step hands on to payment: the proposal, plus the saved
        // passengers grouped by their type.
        koin.get<SetFlightFunnelPaxToPaymentDataStorageUseCase>()(
            OrderDetailParam(FlightOrderDetailDomainModel(proposal, passengers().groupBy { it.type }))
        )
        // The extra names only the product type; the order's content comes from the funnel storage
        // written above.
        return OrderExtra(ProductType.FLIGHT)
    }

    /** The hotel page's first room and its guests, as the hotel funnel leaves them for the order. */
    private fun hotelOrder(): OrderExtra {
        val hotel = HotelTestKit.hotel("H101", "Tigris View Hotel")
        koin.get<PdpParamSaver>().savePdpParam(SelbeVanParam("H101", HotelTestKit.searchParam(hotel), hotel.name, 0, "",
            DestinationSource.DIRECT, PropertyType.HOTEL, SelbeVanParam.AnalyticsParam(SelbeVanParam.AnalyticsSource.HOME)))
        val rooms = koin.get<SelbeVanRoomsViewModel>()
        // An observer keeps the rooms LiveData active while the test waits on its value.
        rooms.rooms.observeForever { }
        // Waits for the first room of the loaded list; peekContent reads the event's content.
        val room = await { rooms.rooms.value?.peekContent()?.firstOrNull() }
        rooms.selectRoom(room)
        // The confirmation event only appears after selectRoom; its content is what the page
        // confirms below.
        val confirmation = await { rooms.roomConfirmation.value }.peekContent()
        val page = koin.get<SelbeVanViewModel>()
        // Waits for the page's own load, shown by its image count text, before
        // confirmRoomSelection is called on it.
        await { page.getImagesCountText().value.orEmpty().isNotEmpty() }
        page.confirmRoomSelection(confirmation)
        // Saves the guests with true as PassengerParam's second argument for index 0, Omar Saleh,
        // and false for every other guest.
        koin.get<PassengersSaver>().savePassengers(passengers().mapIndexed { i, it -> PassengerParam(it, i == 0) })
        return OrderExtra(ProductType.HOTEL)
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible; idle then
     * lets its first loads settle before a test reads the screen.
     */
    private fun open(extra: OrderExtra): ActivityController<OrderActivity> =
        Robolectric.buildActivity(OrderActivity::class.java, OrderAction(extra).toIntent(app)).setup().also { idle() }

    /** Runs the main looper and its clock (the payment step's order-status poll waits 5 s) until [value] is not null. */
    private fun <T> await(value: () -> T?): T {
        val until = System.currentTimeMillis() + 30_000
        while (true) {
            // A false result counts as not ready, just like null, so Boolean conditions and
            // nullable values can both be awaited; any other value, including true, is returned.
            value()?.takeIf { it != false }?.let { return it }
            // After 30 s of wall time, check throws an IllegalStateException with "timed out",
            // which fails the test.
            check(System.currentTimeMillis() < until) { "timed out" }
            // Each round advances the main looper's clock by 100 ms, which lets delayed posts run:
            // the 5 s order-status poll fires after about 50 rounds. The 5 ms sleep gives other
            // threads real time to post results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /**
     * Twenty rounds of 100 ms move the looper clock on by two seconds without any real-time sleep,
     * so unlike await it gives background threads no time of their own.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * Adds the newest dialog's window only while it shows, so sheets and dialogs are searched
     * along with the screen beneath them.
     */
    private fun roots(activity: OrderActivity) =
        listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    /**
     * Depth-first, with each parent listed before its children; tap's lastOrNull relies on this
     * order to prefer the deepest or latest match.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun SemanticsNode.nodes(): List<SemanticsNode> = listOf(this) + children.flatMap { it.nodes() }

    /**
     * Compose content is reached through shown views that implement ViewRootForTest; the unmerged
     * semantics tree keeps each text as its own node, so a label can be matched on its own.
     */
    private fun composeNodes(activity: OrderActivity) = roots(activity).flatMap(::views).filter { it.isShown }
        .filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.nodes() }

    /**
     * A node's Text property can hold several strings, which are joined with ", "; nodes without
     * text give null and are dropped by the callers.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** Every text on screen, in views and in Compose. */
    private fun shown(activity: OrderActivity) = roots(activity).flatMap(::views).filter { it.isShown }
        .mapNotNull { (it as? TextView)?.text?.toString() } + composeNodes(activity).mapNotNull { it.text() }

    /**
     * Waits until all the given texts are on screen at the same time, not one after another.
     */
    private fun awaitShown(activity: OrderActivity, vararg texts: String) =
        await { shown(activity).let { on -> texts.all { it in on } } }

    /** Taps the view or Compose node showing [text] once it shows (the one listed last where several do). */
    private fun tap(activity: OrderActivity, text: String) {
        // The await body returns a click lambda once a target exists, and the trailing () runs it.
        // Views come first: the last shown TextView with exactly this text, clicking its nearest
        // clickable ancestor or else the view itself. Otherwise it takes the first Compose node
        // with this text and its nearest ancestor that has OnClick; first throws if no ancestor
        // has one.
        await {
            roots(activity).flatMap(::views).filterIsInstance<TextView>().lastOrNull { it.isShown && it.text.toString() == text }
                ?.let { view -> { (generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick() } }
                ?: composeNodes(activity).firstOrNull { it.text() == text }
                    ?.let { node -> { generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!() } }
        }()
        // Lets the click's effects settle before the caller's next lookup.
        idle()
    }

    /** Types into the contact panel's number field and taps the order button. */
    private fun confirm(activity: OrderActivity, number: String) {
        // The first Compose node with editable text is taken as the number field; SetText replaces
        // its content, so "" leaves it empty.
        composeNodes(activity).first { it.config.getOrNull(SemanticsProperties.EditableText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(number))
        idle()
        // The order button is the first shown DefaultAppButton in the activity's own window, not
        // in a dialog.
        views(activity.window.decorView).filterIsInstance<DefaultAppButton>().first { it.isShown }.performClick()
        idle()
    }

    /** Picks an option (opening its section first when it is one of the folded ones) and taps Pay. */
    private fun pay(activity: OrderActivity, section: String?, option: String) {
        // Waits until the fragment tagged NEW_PAYMENT_FRAGMENT shows a RecyclerView that has at
        // least one item.
        val list = await { activity.supportFragmentManager.findFragmentByTag("NEW_PAYMENT_FRAGMENT")?.view?.let(::views)
            ?.filterIsInstance<RecyclerView>()?.firstOrNull { (it.adapter?.itemCount ?: 0) > 0 } }
        for (text in listOfNotNull(section, option)) {
            (0 until list.adapter!!.itemCount).firstOrNull { list.scrollToPosition(it); idle(); text in shown(activity) }
            tap(activity, text)
        }
        tap(activity, "Pay")
    }

    @Test
    fun flightOrderIsConfirmedWithAPhoneAndPaidFromTheWalletAfterACoupon() {
        val activity = open(flightOrder()).get()
        awaitShown(activity, "Omar Saleh", "Noor Jaber", "IA101", "2 Adults", "Confirm and continue to payment")
        // Booking rules opens a dialog, which shown includes; it is dismissed so the confirmation
        // is back on top.
        tap(activity, "Booking rules")
        assertTrue(shown(activity).any { it.startsWith("The names on the booking must match") })
        ShadowDialog.getLatestDialog().dismiss()

        // Confirming with an empty number must not create an order on the server.
        confirm(activity, "")
        idle()
        assertTrue("an empty number is refused", server.store.orders.isEmpty())
        confirm(activity, "7701234567")
        val order = await { server.store.orders.singleOrNull() }
        // The number typed without a country code is stored with +964 in front, so 7701234567
        // becomes +9647701234567.
        assertEquals("+9647701234567", order.phone)

        // The price sheet lists the fare by passenger type and the total; its close icon closes it.
        tap(activity, await { shown(activity).firstOrNull { it.startsWith("IQD ") } })
        val sheet = ShadowDialog.getLatestDialog()
        val prices = views(sheet.window!!.decorView).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }
        // prices is read from the sheet's window alone, so the payment screen's heading must not
        // be among them.
        assertTrue(prices.toString(), listOf("2 Adults", "Total").all { it in prices } && "Choose how to pay for your flight" !in prices)
        // single fails unless exactly one shown image on the sheet has a drawable; that image is
        // taken as the close icon.
        views(sheet.window!!.decorView).filterIsInstance<ImageView>().single { it.isShown && it.drawable != null }.performClick()
        idle()
        assertFalse(sheet.isShowing)

        tap(activity, "Promotion code")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("By paying you accept the terms and conditions" in shown(activity))
        views(dialog.window!!.decorView).filterIsInstance<EditText>().first().setText("SUMMER99")
        tap(activity, "Apply")
        // An unknown code keeps the dialog open and puts the error on its first TextInputLayout.
        assertEquals("This discount code is not valid", await { views(dialog.window!!.decorView).filterIsInstance<TextInputLayout>().first().error })
        views(dialog.window!!.decorView).filterIsInstance<EditText>().first().setText("welcome10")
        views(dialog.window!!.decorView).filterIsInstance<Button>().first { it.text == "Apply" }.performClick()
        // A code typed in lower case is stored upper-cased, welcome10 as WELCOME10, and the dialog
        // then closes.
        await { order.discountCode == "WELCOME10" && !dialog.isShowing }

        val payButton = views(activity.window.decorView).filterIsInstance<DefaultAppButton>().first { it.isShown && it.text == "Pay" }
        // The tint and text colours must differ, so the label is not drawn in the button's own
        // colour.
        assertNotEquals("the Pay button's word shows on it", payButton.backgroundTintList!!.defaultColor, payButton.currentTextColor)
        pay(activity, null, "Wallet")
        awaitShown(activity, "Order ${order.id}", "Order number: ${order.id}", "Issued", "Wallet", "IA101")
        assertEquals("Issued", order.status)
        // The amount taken from the wallet must equal the order's payable amount to within 0.001.
        assertEquals(order.payableUsd, order.walletUsd, 0.001)
    }

    @Test
    fun paymentOptionRowsShowOnlyTheirOwnFeeAlsoWhenRecycledOrTheListShrinks() {
        val activity = open(flightOrder()).get()
        confirm(activity, "7701234567")
        awaitShown(activity, "Pay online", "Bank card")
        val list = views(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is PaymentOptionsAdapter }
        val adapter = list.adapter as PaymentOptionsAdapter
        // indexOfFirst returns -1 when no option is titled Bank card; the holder lookup below
        // would then give null and the cast would fail.
        val card = adapter.getOptions().indexOfFirst { (it as? PaymentOptionsAdapter.OptionItem.Option)?.option?.titleLocale == "Bank card" }
        assertTrue(shown(activity).any { it.startsWith("Payment fee") })
        // The card's row is recycled for ZainCash, the next option, which has no fee.
        adapter.onBindViewHolder(list.findViewHolderForAdapterPosition(card) as PaymentOptionsAdapter.ViewHolder, card + 1)
        idle()
        assertTrue(shown(activity).none { it.startsWith("Payment fee") })
        // The list shrinks to the rows above the card; the rows that went are gone.
        adapter.setOptions(adapter.getOptions().take(card))
        idle()
        assertFalse("ZainCash" in shown(activity))
    }

    @Test
    fun hotelOrderIsConfirmedForItsGuestsAndReservedAtTheOffice() {
        val activity = open(hotelOrder()).get()
        awaitShown(activity, "Omar Saleh", "Noor Jaber", "Standard Twin Room", "Abu Nuwas Street, Baghdad", "Price per night", "Price for your stay")
        // Neither Check-in nor Check-out may show, and Total price must appear exactly once.
        assertTrue(shown(activity).none { it == "Check-in" || it == "Check-out" } && shown(activity).count { it == "Total price" } == 1)
        // A late check-in slot is picked on its sheet, shown on the confirmation and sent with the order.
        tap(activity, "Late check-in")
        // The slot labels carry a space on each side and are matched exactly as shown.
        assertTrue(shown(activity).containsAll(listOf("Choose your arrival time", " 16:00 ", " 18:00 ", "Today", "Apply")))
        tap(activity, "Tomorrow")
        // The list takes the pick once its diff, worked out off the main thread, is in.
        await { roots(activity).flatMap(::views).firstNotNullOfOrNull { (it as? RecyclerView)?.adapter as? RaldeTecAdapter }?.getSelectedParam() }
        tap(activity, "Apply")
        awaitShown(activity, "From 00:00 to 02:00 tomorrow")
        confirm(activity, "")
        assertTrue("an empty number is refused", server.store.orders.isEmpty())
        confirm(activity, "7701234567")
        val order = await { server.store.orders.singleOrNull() }
        // The slot reaches the server as its start and end times joined by a comma.
        assertEquals("00:00,02:00", order.raldeTec)

        // Pay later is a folded section, which is opened before At our office is looked for.
        pay(activity, "Pay later", "At our office")
        awaitShown(activity, "Arasat Street, Karrada, Baghdad", "Reserve and pay at the office")
        tap(activity, "Reserve and pay at the office")
        awaitShown(activity, "Order number: ${order.id}", "Pay at our office", "Payment at office", "Arasat Street, Karrada, Baghdad", "Standard Twin Room")
        assertEquals("AwaitingOfficePayment", order.status)
    }

    @Test
    fun cashOnDeliveryTakesASavedAddressAndShowsItOnTheResult() {
        user.addresses += mutableMapOf<String, Any?>("id" to server.store.nextId(), "fullName" to "Ali Hassan", "firstPhoneNumber" to "07701234567",
            "secondPhoneNumber" to "", "address" to "Street 14, Mansour, Baghdad", "latitude" to 33.314, "longitude" to 44.346)
        val activity = open(flightOrder()).get()
        confirm(activity, "7701234567")
        val order = await { server.store.orders.singleOrNull() }

        pay(activity, "Pay later", "Cash on delivery")
        awaitShown(activity, "Saved addresses", "Street 14, Mansour, Baghdad", "Add a new address")
        // A new address is picked on the map sheet, which holds its map.
        tap(activity, "Add a new address")
        idle()
        // single fails unless exactly one MapLocationFragment is attached.
        val mapSheet = activity.supportFragmentManager.fragments.filterIsInstance<MapLocationFragment>().single()
        assertTrue(mapSheet.childFragmentManager.findFragmentById(R.id.map) is SupportMapFragment)
        val map = mapSheet.requireView().findViewById<View>(R.id.map)!!
        val overlay = mapSheet.requireView().findViewById<View>(R.id.overlayView)!!
        // The overlay must share the map's parent and height, and that height must be above zero,
        // so the overlay covers the laid-out map.
        assertTrue("the overlay takes the map's touches", overlay.parent == map.parent && overlay.height == map.height && map.height > 0)
        assertNotNull(mapSheet.requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabAction)!!.icon)
        mapSheet.dismiss()
        // The saved address is edited: the form labels its fields, marks an emptied one and keeps the edit listed.
        views(activity.window.decorView).filterIsInstance<TextView>().first { it.text == "Street 14, Mansour, Baghdad" }
            .let { generateSequence<View>(it) { v -> v.parent as? View }.first { v -> v.parent is RecyclerView } }
            .let(::views).filterIsInstance<ImageView>().first { it.hasOnClickListeners() }.performClick()
        idle()
        val form = ShadowDialog.getLatestDialog()
        val fields = views(form.window!!.decorView).filterIsInstance<TextInputLayout>()
        // The form's four fields must carry these hints, in this order.
        assertEquals(listOf("Full name", "Phone number", "Second phone number", "Address"), fields.map { it.hint.toString() })
        fields.last().editText!!.setText("")
        tap(activity, "Submit")
        // Submitting with an emptied address keeps the form open and sets that field's stroke to
        // the error colour.
        await { fields.last().boxStrokeColor == app.getColor(R.color.input_stroke_error) }
        fields.last().editText!!.setText("Street 20, Mansour, Baghdad")
        tap(activity, "Submit")
        await { !form.isShowing }
        awaitShown(activity, "Street 20, Mansour, Baghdad", "Add a new address")
        tap(activity, "Street 20, Mansour, Baghdad")
        tap(activity, "Pay cash on delivery")
        awaitShown(activity, "Order number: ${order.id}", "Cash on delivery booked", "Street 20, Mansour, Baghdad", "IA101")
        assertEquals("AwaitingCashCollection", order.status)

        // The edit kept the address's own phone rather than the account's number.
        tap(activity, "Street 20, Mansour, Baghdad")
        awaitShown(activity, "Ali Hassan", "07701234567")
    }

    @Test
    fun cashOnDeliveryOffersToTryAgainWhenItsAddressesFailToLoad() {
        // An address without coordinates makes the stand-in fail the address list.
        val address = mutableMapOf<String, Any?>("id" to server.store.nextId(), "fullName" to "Ali Hassan",
            "firstPhoneNumber" to "07701234567", "secondPhoneNumber" to "", "address" to "Street 14, Mansour, Baghdad")
        user.addresses += address
        val activity = open(flightOrder()).get()
        confirm(activity, "7701234567")
        await { server.store.orders.singleOrNull() }

        pay(activity, "Pay later", "Cash on delivery")
        awaitShown(activity, "Try again")
        // The same map object sits in the store, so adding coordinates here changes what the
        // server returns on the retry.
        address += mapOf("latitude" to 33.314, "longitude" to 44.346)
        tap(activity, "Try again")
        awaitShown(activity, "Saved addresses", "Street 14, Mansour, Baghdad", "Add a new address")
    }

    @Test
    fun confirmationAndPaymentCarryOnWhenTheScreenIsRecreated() {
        val controller = open(flightOrder())
        // The first recreate happens before confirming, so the confirmation is checked after a
        // rebuild of the screen.
        controller.recreate()
        idle()
        confirm(controller.get(), "7701234567")
        val order = await { server.store.orders.singleOrNull() }
        // isResumed is false until the payment fragment resumes, and await treats false as not
        // ready.
        await { controller.get().supportFragmentManager.findFragmentByTag("NEW_PAYMENT_FRAGMENT")?.isResumed }

        // The second recreate happens while the payment fragment is resumed; paying must still
        // work afterwards.
        controller.recreate()
        idle()
        pay(controller.get(), null, "Wallet")
        awaitShown(controller.get(), "Order number: ${order.id}", "Issued")
    }

    @Test
    fun onlinePaymentGoesToTheGatewayAndItsReturnShowsTheResultAlsoFromCold() {
        val controller = open(hotelOrder())
        val activity = controller.get()
        confirm(activity, "7701234567")
        val order = await { server.store.orders.singleOrNull() }

        pay(activity, null, "Bank card")
        // nextStartedActivity is null until the gateway's intent is started, so await polls for
        // it.
        val gateway = await { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, gateway.action)
        assertEquals("Pending", order.status)

        // The gateway takes the payment and sends the user back to the return address the app gave it.
        server.markPaidOnline(order.id.toString())
        // Builds the return URI from the gateway URI's redirect query parameter and appends
        // status=true to it.
        val back = Uri.parse(gateway.data!!.getQueryParameter("redirect")).buildUpon().appendQueryParameter("status", "true").build()
        assertEquals("nordavio://payment?orderId=${order.id}&coreOrderId=${order.coreId}&status=true", back.toString())
        // newIntent delivers the return to the running activity, which must then show the result.
        controller.newIntent(Intent(Intent.ACTION_VIEW, back))
        awaitShown(activity, "Hotel booked", "Order number: ${order.id}", "Paid online", "Standard Twin Room")

        // A new activity started with nothing but the return URI must show the same result.
        val cold = Robolectric.buildActivity(OrderActivity::class.java, Intent(Intent.ACTION_VIEW, back)).setup().get()
        awaitShown(cold, "Hotel booked", "Order number: ${order.id}")
    }
}
