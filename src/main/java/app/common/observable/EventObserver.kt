/*
 * Unwraps each observed Event and calls the callback only when getContentIfNotHandled returns
 * non-null content, ignoring null events.
 */
package app.common.observable

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>?> {
  override fun onChanged(event: Event<T>?) {
    event.dispatchContent()
  }

  fun Event<T>?.dispatchContent() {
    this?.getContentIfNotHandled()?.let { onEventUnhandledContent.invoke(it) }
  }
}
