/*
 * Keeps a process-wide list of listeners, where duplicates are allowed and removal drops only the
 * first equal entry.
 */
package app.listeners

object ListenerRegistry {
    val listeners: MutableList<Listener> = mutableListOf()
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }
}
