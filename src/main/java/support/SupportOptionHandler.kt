/*
 * A view model for the support sheet: it publishes the options from SupportParam as a StateFlow
 * and turns a tapped option into navigation by action type. Calls dial the action number, WhatsApp
 * builds a message intent that is checked before use, and web view options open the static page
 * with the option's url and title. Every path that navigates first records the tap with the
 * param's analytics properties.
 */
package support

import android.app.Application
import android.content.Intent
import app.navigation.DialAction
import app.navigation.ProfileStaticPageExtraData
import app.navigation.ProfileStaticPageIntent
import app.navigation.SupportAction
import app.navigation.WhatsAppMessageAction
import app.nordavio.common.data.remote.response.SupportOptionActionResponse.ActionType
import app.nordavio.common.domain.model.SupportDomainModel
import app.nordavio.common.domain.model.SupportOptionDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.model.SupportParam
import app.pagetype.SupportAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SupportOptionHandler(
    val param: SupportParam,
    private val appContext: Application
) : LegacyBaseViewModel(appContext) {

    /**
     * Starts with the param's options, so collectors receive them even before loadOptions is
     * called.
     */
    private val supportStateMutable = MutableStateFlow(param.support)
    val supportState: StateFlow<SupportDomainModel> = supportStateMutable

    fun loadOptions() {
        // Republishes the same options; StateFlow skips an equal value, so collectors are not
        // notified again, yet the landing is tracked on every call.
        supportStateMutable.value = param.support
        trackShown()
    }

    /**
     * Selection is tracked before navigating, and the action number is the call target.
     */
    private fun startCall(model: SupportOptionDomainModel) {
        SupportAnalytics.trackSupportOptionTap(model, param.amplitudeProperties)
        navigate(DialAction(model.action.number))
    }

    private fun startIntent(model: SupportOptionDomainModel) {
        // The same action object is both checked against the dialer and, if it passes, navigated
        // to.
        val intent = WhatsAppMessageAction(model.action.number, model.action.message)

        // Falling back to the dialer means the target app could not handle the intent
        if (intent.toIntent(appContext).action == Intent.ACTION_DIAL) {
            // A failure records no selection and opens nothing.
            SupportAnalytics.trackWhatsAppClick("Failed", param.amplitudeProperties.placement, appContext)
            return
        }

        // Selection and success are recorded only after the intent resolves to something other
        // than the dialer.
        SupportAnalytics.trackSupportOptionTap(model, param.amplitudeProperties)
        // A successful WhatsApp tap is tracked twice: as an option tap and as a WhatsApp click
        // with the placement.
        SupportAnalytics.trackWhatsAppClick("Success", param.amplitudeProperties.placement, appContext)
        navigate(intent)
    }

    private fun openFaq(model: SupportOptionDomainModel) {
        SupportAnalytics.trackSupportOptionTap(model, param.amplitudeProperties)
        // The FAQ page takes the action's title and url, not its number.
        navigate(ProfileStaticPageIntent(ProfileStaticPageExtraData(SupportAction.WEB_VIEW, model.action.url, model.action.title)))
    }

    /**
     * Any other action type is ignored, with no tracking and no navigation.
     */
    fun onSupportOptionClick(option: SupportOptionDomainModel) {
        // Dispatch depends only on action.type; the chosen branch then reads the number, message,
        // url or title it needs.
        when (option.action.type) {
            ActionType.CALL -> startCall(option)
            ActionType.WHATSAPP -> startIntent(option)
            ActionType.WEB_VIEW -> openFaq(option)
            else -> Unit
        }
    }

    /**
     * loadOptions calls this too, so each load records a landing.
     */
    fun trackShown() = SupportAnalytics.trackLandingOnSupport(param.amplitudeProperties)
}
