/*
 * After getContentIfNotHandled returns the content once, the flag stays set and later calls return
 * null, so a re-observed value is not acted on twice.
 */
package app.common.observable

/**
 * Wraps a value posted through LiveData so that it is handed out once; peekContent reads it again.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
