/*
 * Runs the account settings screen under Robolectric against a fresh backend server for each test,
 * with a fake Android keystore installed once for the class. openAccountScreen signs the seed user
 * in, fetches the user off the main looper, resolves the screen from its intent and waits for the
 * phone row to fill. Tests then click rows and check both the UI and the backend's user store.
 * idleUntil alternates main-looper time with short real sleeps, so background work can finish
 * before each check.
 */
package app.nordavio.account_settings.presentation

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.test.core.app.ApplicationProvider
import app.account.DeleteAccountFragment
import app.currency2.ProfileViewModel
import app.common.strings.R as StringsR
import app.navigation.AccountSettingsAction
import app.navigation.ScreenName
import app.nordavio.common.presentation.widget.DefaultAppButton
import app.profile.gender.GenderFragment
import app.repository.AccountRepository
import app.repository.SessionStore
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import profile.ui.ProfileItem
import stubs.backend.BackendServer
import testing.FakeAndroidKeyStore
import testing.runOffMainLooper
import testing.signInSeedUser
import updatemobile.ConfirmUpdateMobileFragment
import updatemobile.OtpFragment
import x8.BaseOtpFragment
import x8.ChooseOtpMethodFragment

/**
 * The account screen as its caller opens it, signed in as the stand-in's seed user (whose stored
 * user the start has fetched), and the profile and mobile forms its rows open.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * The base URL property is set as the test instance is built, before the app resolves it for
     * any request.
     */
    private val server = BackendServer().start().also { System.setProperty("api.base.url", it.baseUrl) }
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * single() throws unless the store holds exactly one user, the signed-in seed user.
     */
    private val user get() = server.store.users.single()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Returns quietly on timeout; the assertion after each call then reports the failure.
     */
    private fun idleUntil(millis: Long = 15_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        // Each pass advances the main looper 100 ms and sleeps 20 ms of real time. The default
        // 15000 ms therefore allows about 125 passes of real time for background threads.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Types digits on the keyboard, key by key. */
    private fun View.type(digits: String) = digits.forEach {
        // The digit key codes are consecutive, so '7' gives KEYCODE_0 + 7, which is KEYCODE_7.
        val key = KeyEvent.KEYCODE_0 + (it - '0')
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
    }

    /** Lets a debounced button take the next click. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * A pre-order, depth-first search that stops descending at a matching view. The list order is
     * screen order, which the destructuring below relies on.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    private fun openAccountScreen(): Pair<AccountSettingsActivity, DeleteAccountFragment> {
        signInSeedUser(server)
        // Loads the user into the repository off the main thread, so the screen finds a stored
        // phone number on start.
        runOffMainLooper { GlobalContext.get().get<AccountRepository>().getUserInformation() }
        val intent = AccountSettingsAction().toIntent(app)
        // Proves that the intent alone resolves to this activity through the manifest.
        assertEquals(AccountSettingsActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(AccountSettingsActivity::class.java, intent).setup().get()
        val screen = activity.supportFragmentManager.findFragmentByTag("AccountSettingsFragment") as DeleteAccountFragment
        // The phone row filling is the sign that the screen has read the user.
        idleUntil { screen.binding.phoneText.text.isNotEmpty() }
        settle()
        return activity to screen
    }

    @Test
    fun profileFormChangesNamesGenderAndBirthday() {
        val (activity, screen) = openAccountScreen()
        screen.binding.profileButton.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("UpdateInfoFragment")?.view != null }
        val form = activity.supportFragmentManager.findFragmentByTag("UpdateInfoFragment") as GenderFragment
        // Destructures by position: first name, last name, gender and birthday fields, in layout
        // order.
        val (first, last, gender, birthday) = form.requireView().all(TextInputEditText::class.java)
        val save = form.requireView().all(DefaultAppButton::class.java).single()
        // The form fills in asynchronously; waiting keeps the edits below from being overwritten.
        idleUntil { first.text.toString() == "Ali" }

        first.setText("")
        settle()
        // Clearing a required field sets the first layout's error and disables saving.
        assertEquals(app.getString(StringsR.string.cant_be_empty), form.requireView().all(TextInputLayout::class.java).first().error)
        assertFalse(save.isEnabled)

        first.setText("Karim")
        last.setText("Nouri")
        gender.performClick()
        val genders = shadowOf(app).latestPopupWindow.contentView as ListView
        // Row 1 of the gender popup is the choice later shown as "Female".
        genders.performItemClick(genders.getChildAt(1), 1, 1)
        birthday.performClick()
        settle()
        val picker = ShadowDialog.getLatestDialog()
        // The picker's wheels come in order: years, months, days.
        val (years, months, days) = picker.window!!.decorView.all(NumberPicker::class.java)
        // The month wheel counts from zero, so 2 is March, which shows as "1991/3/15".
        listOf(years to 1991, months to 2, days to 15).forEach { (wheel, value) -> wheel.settleOn(value) }
        picker.window!!.decorView.all(DefaultAppButton::class.java).single().performClick()
        settle()
        assertEquals("Female", gender.text.toString())
        assertEquals("1991/3/15", birthday.text.toString())
        assertEquals("Birth date", form.requireView().all(TextInputLayout::class.java).last().hint.toString())

        save.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("UpdateInfoFragment") == null }
        // The backend keeps the birthday as a date-time string at midnight.
        assertEquals(listOf("Karim", "Nouri", "Female", "1991-03-15T00:00:00"), listOf(user.name, user.family, user.sex, user.birthday))
        val stored = runOffMainLooper { GlobalContext.get().get<AccountRepository>().getStoredUserInformation() }!!
        // The stored user is read back off the main thread; its birthday fields give month 3 for
        // the wheel value 2.
        assertEquals(listOf("Karim", "Nouri", "Female", "1991-3-15"), listOf(stored.name, stored.family, stored.sex, stored.birthday.run { "$year-$month-$day" }))
    }

    /** A wheel the user turns and lets go of: the picker reports the value it stops on. */
    private fun NumberPicker.settleOn(value: Int) {
        // Setting value in code does not end a scroll, so the picker would report nothing.
        this.value = value
        // Reads the picker's private scroll listener and hands it SCROLL_STATE_IDLE, as a fling
        // coming to rest would.
        val listener = NumberPicker::class.java.getDeclaredField("mOnScrollListener").apply { isAccessible = true }.get(this)
        (listener as NumberPicker.OnScrollListener).onScrollStateChange(this, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
    }

    @Test
    fun mobileChangeSendsACodeRefusesAWrongOneAndTakesTheRightOne() {
        val (activity, screen) = openAccountScreen()
        screen.binding.mobileButton.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("UpdateMobileFragment")?.view != null }
        val form = activity.supportFragmentManager.findFragmentByTag("UpdateMobileFragment") as OtpFragment
        // An exact class match picks the plain number field and skips subclasses such as
        // TextInputEditText.
        form.requireView().all(AppCompatEditText::class.java).first { it.javaClass == AppCompatEditText::class.java }.setText("7709876543")
        idleUntil { form.binding.mSubmitButton.isEnabled }

        // Twice: "Change number" closes the code sheet, and the form still hears the next choice.
        lateinit var entry: BaseOtpFragment
        // Round 0 opens the code sheet and closes it through "Change number"; round 1 opens it
        // again and keeps it for the code entry.
        repeat(2) { round ->
            settle()
            form.binding.mSubmitButton.performClick()
            idleUntil { activity.supportFragmentManager.findFragmentByTag(ScreenName.CHOOSE_OTP.value) != null }
            settle()
            val chooser = activity.supportFragmentManager.findFragmentByTag(ScreenName.CHOOSE_OTP.value) as ChooseOtpMethodFragment
            assertEquals(
                listOf("Text message", "Get the code by SMS", "WhatsApp", "Get the code on WhatsApp"),
                chooser.binding.list.all(TextView::class.java).map { it.text.toString() }
            )
            // The divider is drawn under the first choice and not under the last.
            val list = chooser.binding.list
            // Drawing into a bitmap makes the decoration compute the divider bounds checked next.
            list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
            val divider = (list.getItemDecorationAt(0) as DividerItemDecoration).drawable!!.bounds
            // The divider has height and ends above the last row's top edge.
            assertTrue(divider.height() > 0 && divider.bottom <= list.getChildAt(list.childCount - 1).top)
            chooser.binding.actionButton.performClick()
            idleUntil { activity.supportFragmentManager.findFragmentByTag(ScreenName.CONFIRM_UPDATE_MOBILE.value) != null }
            val sheet = activity.supportFragmentManager.findFragmentByTag(ScreenName.CONFIRM_UPDATE_MOBILE.value) as ConfirmUpdateMobileFragment
            idleUntil { sheet.childFragmentManager.fragments.isNotEmpty() }
            // The code sheet hosts exactly one entry fragment, which keeps the pin field and error
            // text.
            entry = sheet.childFragmentManager.fragments.single() as BaseOtpFragment
            assertTrue(entry.binding.coordinatorLayout.all(TextView::class.java).any { it.text.toString() == "We sent your code by Text message" })
            if (round == 0) {
                settle()
                // hintText is the "Change number" action, which must dismiss the code sheet.
                entry.binding.hintText.performClick()
                idleUntil { activity.supportFragmentManager.findFragmentByTag(ScreenName.CONFIRM_UPDATE_MOBILE.value) == null }
            }
        }

        // Types "000000" unless it happens to be the real code, then "111111", so the code is
        // always wrong.
        entry.binding.pinView.type("000000".takeIf { it != server.lastCode("+9647709876543") } ?: "111111")
        idleUntil { entry.binding.errorText.text.toString() == "The code is not correct" }
        assertEquals("The code is not correct", entry.binding.errorText.text.toString())
        // A rejected code leaves the backend's number unchanged.
        assertEquals("7701234567", user.number)

        // Four seconds of looper time lets the entry clear the rejected code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertFalse(entry.binding.submitButton.isEnabled) // the wrong code was cleared; nothing to submit
        entry.binding.pinView.type(server.lastCode("+9647709876543")!!)
        // Success pops back to the account screen, and the wait ends once it is shown again.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("AccountSettingsFragment")?.view?.isShown == true }
        // The backend stores the number without its country prefix, while the row shows it with
        // the prefix.
        assertEquals("7709876543", user.number)
        idleUntil { screen.binding.phoneText.text.toString() == "+9647709876543" }
        assertEquals("+9647709876543", screen.binding.phoneText.text.toString())
    }

    @Test
    fun profileListShowsTheSignedInUsersPhoneOnFirstLoad() {
        signInSeedUser(server)
        val profile = GlobalContext.get().get<ProfileViewModel>()
        idleUntil { profile.pendingResult.value != null }
        // The first ProfileItem's primary description is the phone number, present already on the
        // first load.
        assertEquals("+9647701234567", (profile.pendingResult.value as List<*>).filterIsInstance<ProfileItem>().first().style.primaryDescription)
    }

    @Test
    fun theProfileListsLanguageRowOpensTheLanguageChoice() {
        signInSeedUser(server)
        val profile = GlobalContext.get().get<ProfileViewModel>()
        idleUntil { profile.pendingResult.value != null }
        (profile.pendingResult.value as List<*>).filterIsInstance<ProfileItem>().single { it.style.title == app.getString(StringsR.string.language) }.onItemClicked()
        // The click only posts an event, so the test reads the dialog tag without consuming it.
        assertEquals(ScreenName.SELECT_LANGUAGE, profile.dialogTags.value?.peekContent())
    }

    @Test
    fun turningTheDeviceKeepsTheOpenFormAndTheRowsOpenTheirForms() {
        signInSeedUser(server)
        // No openAccountScreen here: the controller is kept so the same activity can be recreated.
        val controller = Robolectric.buildActivity(AccountSettingsActivity::class.java, AccountSettingsAction().toIntent(app)).setup()
        // Rereads the manager every time, because recreate replaces the activity and its manager.
        val manager = { controller.get().supportFragmentManager }
        settle()
        (manager().findFragmentByTag("AccountSettingsFragment") as DeleteAccountFragment).binding.profileButton.performClick()
        settle()
        controller.recreate()
        settle()
        // The restored form must be visible after recreation, not merely re-added.
        assertTrue(manager().findFragmentByTag("UpdateInfoFragment")?.isVisible == true)

        // Back returns to the settings list so its other row can be tried.
        controller.get().onBackPressedDispatcher.onBackPressed()
        settle()
        (manager().findFragmentByTag("AccountSettingsFragment") as DeleteAccountFragment).binding.mobileButton.performClick()
        settle()
        assertTrue(manager().findFragmentByTag("UpdateMobileFragment")?.isVisible == true)
    }

    @Test
    fun deleteAsksThenDeletesTheAccountAndLogsOut() {
        val (activity, screen) = openAccountScreen()
        screen.binding.deleteButton.performClick()
        settle()
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        // The dialog alone must not delete anything.
        assertEquals(1, server.store.users.size)

        // The first app button in the dialog confirms the deletion.
        confirm.window!!.decorView.all(DefaultAppButton::class.java).first().performClick()
        // Waits for all three effects together: the activity finishing, the user removed, and the
        // session token cleared.
        idleUntil { activity.isFinishing && server.store.users.isEmpty() && runOffMainLooper { GlobalContext.get().get<SessionStore>().getToken() }.isNullOrEmpty() }
        assertTrue(server.store.users.isEmpty())
        assertNull(runOffMainLooper { GlobalContext.get().get<SessionStore>().getToken() }?.takeIf { it.isNotEmpty() })
        assertFalse(confirm.isShowing)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedDeletionSaysSoAndLeavesTheUserSignedIn() {
        val (activity, screen) = openAccountScreen()
        screen.binding.deleteButton.performClick()
        settle()
        // The server is stopped only after the dialog opens, so the failure hits the delete
        // request itself.
        server.stop()
        ShadowDialog.getLatestDialog().window!!.decorView.all(DefaultAppButton::class.java).first().performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(StringsR.string.SOMETHING_WENT_WRONG), ShadowToast.getTextOfLatestToast())
        // The store stays readable after stop, and still holds the user.
        assertEquals(1, server.store.users.size)
        assertFalse(activity.isFinishing)
    }
}
