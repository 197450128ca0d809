/*
 * Holds a static page's title and, at construction, emits one event choosing how the page is
 * shown: the URL for a usable web view, otherwise the page type.
 */
package app.nordavio.profile_static_pages.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.common.observable.Event
import app.navigation.SupportAction as StaticPageType

class ProfileStaticPageActivityViewModel(type: StaticPageType, url: String?, title: String, ) : BaseViewModel() {
    val title: LiveData<String> = MutableLiveData(title)
    private val titleLiveData = MutableLiveData<Event<StaticPageType>>()
    val content: LiveData<Event<StaticPageType>> = titleLiveData

    private val contentLiveData = MutableLiveData<Event<String>>()
    val contentEvents: LiveData<Event<String>> = contentLiveData

    init {
        // A WEB_VIEW type with a null or blank url falls through to the type event.
        if (type == StaticPageType.WEB_VIEW && !url.isNullOrBlank()) {
            contentLiveData.value = Event(url)
        } else {
            titleLiveData.value = Event(type)
        }
    }

    fun refresh() {
        notifyChange(0)
    }
}
