/*
 * Exposes a screen's support config and two Event-wrapped LiveData streams; sendSupportEvent takes
 * the page, the options to open and a tracking lambda. EventQueue has members of the same shapes,
 * so an implementer can delegate each one to it.
 */
package support

import androidx.lifecycle.LiveData
import app.common.observable.Event
import app.nordavio.common.domain.model.SupportDomainModel
import app.nordavio.common.presentation.model.SupportParam
import app.pagetype.PageType

/**
 * A screen that offers support: supportEvents tells whether its need-help entry shows, and
 * supportScreenState carries the options to open in the support sheet.
 */
interface SupportHost {
    val supportEvents: LiveData<Event<Boolean>>
    val supportScreenState: LiveData<Event<SupportParam>>
    val supportDomainModel: SupportDomainModel

    fun sendSupportEvent(screen: PageType, supportParam: SupportParam, sendEvents: () -> Unit)
}
