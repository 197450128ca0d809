package app.nordavio.common.presentation.base

import analytics.AnalyticsEvent
import analytics.EventName
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import event.Event
import navigation.Destination

/**
 * The lifecycle hooks are empty and run only once this instance is added as an observer to a
 * Lifecycle; subclasses override just the ones they need.
 */
open class BaseViewModel : ViewModel(), LifecycleObserver, Observable {

    private val propertyRegistry: PropertyChangeRegistry = PropertyChangeRegistry()
    private val stateSource = MutableLiveData<Any?>()
    var state: LiveData<Any?> = stateSource
        private set
    private val titleSource = MutableLiveData<Any?>()
    private var title: LiveData<Any?> = titleSource

    private val eventSource = MutableLiveData<Event>()
    val events: LiveData<Event> = eventSource
    private val navSource = MutableLiveData<Any?>()
    val navigation: LiveData<Any?> = navSource

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {

    }

    /**
     * Each call wraps tag in a new Event.
     */
    protected fun postEvent(tag: Destination) {
        eventSource.p(Event(tag))
    }

    /**
     * Properties go straight to AnalyticsEvent, with null values passed through unchanged.
     */
    fun trackEvent(event: EventName, properties: Map<String, Any?>) {
        AnalyticsEvent.track(event, properties)
    }

    override fun d(callback: Observable.OnPropertyChangedCallback) {
        propertyRegistry.b(callback)
    }

    override fun v(callback: Observable.OnPropertyChangedCallback) {
        propertyRegistry.l(callback)
    }
}
