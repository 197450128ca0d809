/*
 * Looks up the screen's support config once, at construction, and exposes two LiveData streams.
 * events already holds the config's show flag, so a new observer receives it at once; screenState
 * stays empty until sendEvent posts options.
 */
package support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking.model.ScreenSource
import app.common.observable.Event
import app.nordavio.common.domain.model.SupportDomainModel
import app.nordavio.common.presentation.model.SupportParam
import app.pagetype.PageType
import app.usecase.SupportConfigUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds the support options configured for one screen. On creation it posts whether they are shown,
 * and each sendEvent opens them in the support sheet.
 */
class EventQueue(screen: ScreenSource) : KoinComponent {

    private val supportConfigUseCase: SupportConfigUseCase by inject()

    /**
     * Reading the injected use case here resolves it during construction, so Koin must already
     * provide it.
     */
    val supportDomainModel: SupportDomainModel = supportConfigUseCase.getSupportForPage(screen)

    private val eventSource = MutableLiveData(Event(supportDomainModel.show))
    val events: LiveData<Event<Boolean>> = eventSource

    private val screenStateSource = MutableLiveData<Event<SupportParam>>()
    val screenState: LiveData<Event<SupportParam>> = screenStateSource

    /**
     * sendEvents reports the tap for the screen; the sheet tracks the landing on the options.
     */
    fun sendEvent(screen: PageType, supportParam: SupportParam, sendEvents: () -> Unit) {
        // Tracking runs synchronously; postValue delivers later on the main thread, so rapid calls
        // may keep only the last value.
        sendEvents()
        screenStateSource.postValue(Event(supportParam))
    }
}
