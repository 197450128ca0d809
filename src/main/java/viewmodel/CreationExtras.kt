/*
 * A keyed bag of extra values for view model creation, where each subclass defines lookup.
 */
package viewmodel

abstract class CreationExtras {
    val map: MutableMap<CreationExtras.ExtrasKey, Any?> = LinkedHashMap()

    abstract fun get(key: CreationExtras.ExtrasKey): Any?

    object EmptyExtras : viewmodel.CreationExtras() {
        // Ignores the map and answers null for every key.
        override fun get(key: CreationExtras.ExtrasKey): Any? = null
    }

    interface ExtrasKey
}
