package app.nordavio.profile_static_pages.presentation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import h5.Event
import lc.StaticPageType

class ProfileStaticPageActivityViewModel(type: StaticPageType, url: String?, title: String, context: Application, ) : LegacyBaseViewModel(context) {
    val title: LiveData<String> = MutableLiveData(title)
    private val titleLiveData = MutableLiveData<Event<StaticPageType>>()
    val content: LiveData<Event<StaticPageType>> = titleLiveData

    private val contentLiveData = MutableLiveData<Event<String>>()
    val contentEvents: LiveData<Event<String>> = contentLiveData

    /**
     * Exactly one of the two streams gets an initial event: the URL only for a web-view type with
     * a non-blank URL, otherwise the page type.
     */
    init {
        if (type == StaticPageType.WEB_VIEW && !url.isNullOrBlank()) {
            contentLiveData.value = Event(url)
        } else {
            titleLiveData.value = Event(type)
        }
    }

    fun refresh() {
        reload()
    }
}
