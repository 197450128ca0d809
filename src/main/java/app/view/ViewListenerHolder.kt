/*
 * Keeps duplicate listeners, and remove drops one occurrence. Notification runs newest first over
 * the indices fixed at its start.
 */
package app.view

internal class ViewListenerHolder {

    private val listeners = mutableListOf<GarmeVia>()

    fun addListener(listener: GarmeVia) {
        listeners.add(listener)
    }

    fun notifyListeners() {
        for (i in listeners.indices.reversed()) {
            listeners[i].onNotify()
        }
    }

    fun removeListener(listener: GarmeVia) {
        listeners.remove(listener)
    }
}
