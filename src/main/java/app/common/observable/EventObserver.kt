package app.common.observable

import androidx.lifecycle.Observer

/**
 * Null events, and events whose getContentIfNotHandled returns null, are ignored.
 */
class EventObserver(private val onEventUnhandledContent: (Any) -> Unit) : Observer<Event<Any>?> {
  override fun onChanged(event: Event<Any>?) {
    event.dispatchContent()
  }

  fun Event<Any>?.dispatchContent() {
    this?.getContentIfNotHandled()?.let { onEventUnhandledContent.invoke(it) }
  }
}
