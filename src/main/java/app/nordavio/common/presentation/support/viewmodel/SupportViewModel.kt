package app.nordavio.common.presentation.support.viewmodel

import android.app.Application
import android.content.Intent
import app.nordavio.common.data.remote.response.SupportOptionActionResponse.ActionType
import app.nordavio.common.domain.model.SupportOptionDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.model.SupportParam
import navigation.ActionIntent
import navigation.CallDestination
import navigation.PageType
import navigation.WebDestination
import navigation.WebPage
import tracking.SupportTracker

class SupportViewModel(
    val param: SupportParam,
    private val appContext: Application
) : LegacyBaseViewModel(appContext) {

    /**
     * Selection is tracked before navigating, and the action number is the call target.
     */
    private fun startCall(model: SupportOptionDomainModel) {
        SupportTracker.trackSelected(model, param.info)
        navigate(CallDestination(model.action.number))
    }

    private fun startIntent(model: SupportOptionDomainModel) {
        val intent = ActionIntent(model.action.number, model.action.message)

        // Falling back to the dialer means the target app could not handle the intent
        if (intent.resolve(appContext).action == Intent.ACTION_DIAL) {
            // A failure records no selection and opens nothing.
            SupportTracker.trackResult("Failed", param.info.source, appContext)
            return
        }

        // Selection and success are recorded only after the intent resolves to something other
        // than the dialer.
        SupportTracker.trackSelected(model, param.info)
        SupportTracker.trackResult("Success", param.info.source, appContext)
        navigate(intent)
    }

    private fun openFaq(model: SupportOptionDomainModel) {
        SupportTracker.trackSelected(model, param.info)
        // The FAQ page takes the action's title and url, not its number.
        navigate(WebDestination(WebPage(PageType.FAQ, model.action.title, model.action.url)))
    }

    /**
     * Any other action type is ignored, with no tracking and no navigation.
     */
    fun onOptionSelected(option: SupportOptionDomainModel) {
        when (option.action.type) {
            ActionType.CALL -> startCall(option)
            ActionType.WHATSAPP -> startIntent(option)
            ActionType.WEB_VIEW -> openFaq(option)
            else -> Unit
        }
    }

    fun trackShown() = SupportTracker.trackShown(param.info)
}
