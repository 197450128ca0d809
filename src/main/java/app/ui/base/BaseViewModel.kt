package app.ui.base

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import android.os.Bundle
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.B_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.W_2
import androidx.lifecycle.y_2
import app.navigation.NavigationAction
import app.navigation.ScreenName
import app.common.observable.Event
import analytics2.Analytics

open class BaseViewModel : W_2(), Observable, LifecycleObserver {

    /**
     * This holds the data-binding callbacks registered through the two Observable overrides at the
     * bottom of this class.
     */
    private val changeRegistry = PropertyChangeRegistry()

    /**
     * The mutable sources stay private. Subclasses emit only through navigate, dismiss and
     * requestBack.
     */
    private val navigationEvents = B_2<Event<NavigationAction>>()
    val navigationLive: y_2<Event<NavigationAction>> = navigationEvents

    private val secondaryEvents = B_2<Event<Any>>()
    private val secondaryLive: y_2<Event<Any>> = secondaryEvents

    private val dismissEvents = B_2<Event<ScreenName>>()
    val dismissLive: y_2<Event<ScreenName>> = dismissEvents

    private val backEvents = B_2<Event<Unit>>()
    val backLive: y_2<Event<Unit>> = backEvents

    /**
     * Passes null as the argument, so callbacks receive only the field id.
     */
    fun notifyChange(i: Int) = changeRegistry.notifyCallbacks(this, i, null)

    fun trackEvent(event: AnalyticsEvent, properties: Map<String, Any?>) {
        AnalyticsHelper.track(event, properties)
    }

    fun trackBundleEvent(event: String, properties: Bundle) {
        Analytics.logEvent(event, properties)
    }

    protected fun navigate(action: NavigationAction) {
        // Each value is wrapped in a new Event, even when the same action is sent twice.
        navigationEvents.p(Event(action))
    }

    protected fun dismiss(tag: ScreenName) {
        dismissEvents.p(Event(tag))
    }

    protected fun requestBack() {
        backEvents.p(Event(Unit))
    }

    /**
     * These empty hooks run only while this instance is registered as an observer of a lifecycle.
     * Subclasses override the ones they need.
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

    override fun e(callback: Observable.OnPropertyChangedCallback) {
        changeRegistry.c(callback)
    }

    override fun p(callback: Observable.OnPropertyChangedCallback) {
        changeRegistry.m(callback)
    }
}
