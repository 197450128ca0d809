/*
 * Base view model that exposes state, navigation events and a navigation stream as read-only
 * LiveData backed by private mutable sources, and lets data binding register property-change
 * callbacks. Subclasses override the empty lifecycle hooks, which run when this object observes a
 * lifecycle.
 */
package app.nordavio.common.presentation.base

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.common.observable.Event
import app.navigation.Destination

open class BaseViewModel : ViewModel(), LifecycleObserver, Observable {

    private val propertyRegistry: PropertyChangeRegistry = PropertyChangeRegistry()
    private val stateSource = MutableLiveData<Any?>()
    /**
     * Only this class can reassign it, and callers only read it.
     */
    var state: LiveData<Any?> = stateSource
        private set
    private val titleSource = MutableLiveData<Any?>()
    private var title: LiveData<Any?> = titleSource

    private val eventSource = MutableLiveData<Event<Destination>>()
    val events: LiveData<Event<Destination>> = eventSource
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
     * setValue must run on the main thread, and each call wraps the destination in a new Event.
     */
    protected fun postEvent(tag: Destination) {
        eventSource.setValue(Event(tag))
    }

    /**
     * Properties go straight to AnalyticsHelper, with null values passed through unchanged.
     */
    fun trackEvent(event: AnalyticsEvent, properties: Map<*, *>) {
        AnalyticsHelper.track(event, properties)
    }

    /**
     * Callbacks go into the registry, which data binding uses to watch this object.
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        propertyRegistry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        propertyRegistry.remove(callback)
    }
}
