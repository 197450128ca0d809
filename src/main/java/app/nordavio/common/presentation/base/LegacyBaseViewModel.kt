/*
 * Base view model that is also a data-binding Observable and a lifecycle observer. Subclasses
 * expose bindable properties and call notifyPropertyChanged or notifyChange to refresh the layout
 * through the callback registry. For navigation they post Event-wrapped values on three LiveData
 * streams: actions, dialog tags and finish events. LegacyBaseActivity turns these into
 * startActivity, bottom-sheet dismissal and finish. Analytics calls are passed straight to two
 * helpers.
 */
package app.nordavio.common.presentation.base

import app.common.observable.Event
import app.navigation.NavigationAction
import app.navigation.ScreenName

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.annotation.StringRes
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics2.Analytics

import kotlinx.parcelize.Parcelize

open class LegacyBaseViewModel(private val context: Application) : AndroidViewModel(context), Observable, LifecycleObserver {
    /**
     * Holds the layout's property callbacks, which are added and removed through
     * addOnPropertyChangedCallback and removeOnPropertyChangedCallback.
     */
    private val callbacks: PropertyChangeRegistry = PropertyChangeRegistry()

    private val actionMutable = MutableLiveData<Event<NavigationAction>>()
    /**
     * Read-only public view of actionMutable; the private setter keeps reassignment inside this
     * class.
     */
    var actions: LiveData<Event<NavigationAction>> = actionMutable
        private set

    private val loadingMutable = MutableLiveData<Event<Boolean>>()
    private val loading: LiveData<Event<Boolean>> = loadingMutable

    private val dialogTagMutable = MutableLiveData<Event<ScreenName>>()
    val dialogTags: LiveData<Event<ScreenName>> = dialogTagMutable

    private val finishMutable = MutableLiveData<Event<Unit>>()
    val finishEvents: LiveData<Event<Unit>> = finishMutable

    /**
     * These hooks run only once the instance is added as an observer of a lifecycle; the base
     * versions do nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
    }

    /**
     * Posts false, wrapped in an Event, on the loading stream. Like every post in this class it
     * uses setValue, so it must be called on the main thread.
     */
    protected open fun hideLoading() {
        loadingMutable.setValue(Event(false))
    }

    protected fun notifyFinish() {
        finishMutable.setValue(Event(Unit))
    }

    /**
     * Notifies each registered callback with fieldId; the extra argument is passed as null.
     */
    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyCallbacks(this, fieldId, null)
    }

    /**
     * Without a field id every bound property is re-read.
     */
    fun notifyChange(fieldId: Int = 0) = notifyPropertyChanged(fieldId)

    /**
     * Resolves strings through the Application passed in, so the view model keeps no activity
     * reference.
     */
    protected fun getString(@StringRes resId: Int, vararg formatArgs: Any): String =
        context.getString(resId, *formatArgs)

    /**
     * There are two analytics paths: trackEvent sends an AnalyticsEvent and a map to
     * AnalyticsHelper, and logEvent sends a string name and a Bundle to Analytics.
     */
    fun trackEvent(event: AnalyticsEvent, properties: Map<*, *>) {
        AnalyticsHelper.trackEvent(event, properties)
    }

    fun logEvent(event: String, parameters: Bundle) {
        Analytics.trackEvent(event, parameters)
    }

    /**
     * Each call sets a new Event that replaces the previous value. The activity reacts in
     * observeViewModel by starting the intent built from the action.
     */
    protected fun postAction(action: NavigationAction) {
        actionMutable.setValue(Event(action))
    }

    protected fun navigate(action: NavigationAction) = postAction(action)

    /**
     * The activity or sheet that observes dialogTags dismisses the bottom sheet shown under screen.
     */
    protected fun navigate(screen: ScreenName) = postDialogTag(screen)

    /**
     * Shares postDialogTag with navigate(screen), so both calls lead to the same dismissal.
     */
    protected fun dismiss(screen: ScreenName) = postDialogTag(screen)

    /**
     * The activity that observes finishEvents calls finish when this event arrives.
     */
    protected fun navigateBack() = notifyFinish()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    /**
     * Parcelable record of an activity result; data is nullable because a result may carry no
     * intent.
     */
    @Parcelize
    data class ActivityResult(
        val resultCode: Int,
        val data: Intent?,
        val requestCode: Int
    ) : Parcelable

    protected fun postDialogTag(screen: ScreenName) {
        dialogTagMutable.setValue(Event(screen))
    }
}
