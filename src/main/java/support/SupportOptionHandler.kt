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

/**
 * The support sheet: lists the options of the page's support config and opens the chosen one.
 */
class SupportOptionHandler(
    private val param: SupportParam,
    private val context: Application,
) : LegacyBaseViewModel(context) {

    private val mutableSupportState = MutableStateFlow(param.support)
    val supportState: StateFlow<SupportDomainModel> = mutableSupportState

    fun loadOptions() {
        mutableSupportState.value = param.support.copy(items = param.support.items.filter { it.show })
        SupportAnalytics.trackLandingOnSupport(param.amplitudeProperties)
    }

    /**
     * A NONE action is tracked as a tap and opens nothing.
     */
    fun onSupportOptionClick(option: SupportOptionDomainModel) {
        SupportAnalytics.trackSupportOptionTap(option, param.amplitudeProperties)
        val action = option.action
        when (action.type) {
            ActionType.CALL -> navigate(DialAction(action.number))
            ActionType.WHATSAPP -> {
                val chat = WhatsAppMessageAction(action.number, action.message)
                // The chat falls back to the dialer when nothing can open WhatsApp.
                val status = if (chat.toIntent(context).action == Intent.ACTION_DIAL) "Failed" else "Success"
                SupportAnalytics.trackWhatsAppClick(status, param.amplitudeProperties.placement, context)
                navigate(chat)
            }
            ActionType.WEB_VIEW -> navigate(
                ProfileStaticPageIntent(ProfileStaticPageExtraData(SupportAction.WEB_VIEW, action.url, action.title))
            )
            ActionType.NONE -> Unit
        }
    }
}
