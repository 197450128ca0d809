/*
 * Shared view model base that is both a data-binding Observable and a lifecycle observer. Screens
 * call navigate, dismiss or requestBack, and each posts a one-time Event through LiveData. The
 * base fragments observe these events and turn them into UI actions, while notifyChange refreshes
 * the binding expressions that read this object.
 */
package app.ui.base

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import android.os.Bundle
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import app.navigation.NavigationAction
import app.navigation.ScreenName
import app.common.observable.Event
import analytics2.Analytics

open class BaseViewModel : ViewModel(), Observable, LifecycleObserver {

    /**
     * Holds the callbacks that data binding registers when this object is set as a layout
     * variable.
     */
    private val changeRegistry = PropertyChangeRegistry()

    private val navigationEvents = MutableLiveData<Event<NavigationAction>>()
    val navigationLive: LiveData<Event<NavigationAction>> = navigationEvents

    private val secondaryEvents = MutableLiveData<Event<Any>>()
    private val secondaryLive: LiveData<Event<Any>> = secondaryEvents

    private val dismissEvents = MutableLiveData<Event<ScreenName>>()
    val dismissLive: LiveData<Event<ScreenName>> = dismissEvents

    private val backEvents = MutableLiveData<Event<Unit>>()
    val backLive: LiveData<Event<Unit>> = backEvents

    /**
     * Passes i as the changed property id, so bindings re-evaluate the expressions that depend on
     * it.
     */
    fun notifyChange(i: Int) = changeRegistry.notifyCallbacks(this, i, null)

    fun trackEvent(event: AnalyticsEvent, properties: Map<*, *>) {
        AnalyticsHelper.track(event, properties)
    }

    fun trackBundleEvent(event: String, properties: Bundle) {
        Analytics.trackEvent(event, properties)
    }

    protected fun navigate(action: NavigationAction) {
        // setValue must be called on the main thread, and LiveData throws otherwise.
        navigationEvents.setValue(Event(action))
    }

    protected fun dismiss(tag: ScreenName) {
        dismissEvents.setValue(Event(tag))
    }

    protected fun requestBack() {
        backEvents.setValue(Event(Unit))
    }

    /**
     * These hooks fire only after a fragment adds this object to its lifecycle, as
     * createBindingView does.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        changeRegistry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        changeRegistry.remove(callback)
    }
}
