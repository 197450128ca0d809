/*
 * Writable extras whose map starts as a copy of another instance's entries.
 */
package viewmodel

class MutableExtras(initialExtras: viewmodel.CreationExtras = viewmodel.CreationExtras.EmptyExtras) :
    viewmodel.CreationExtras() {
    init {
        // Entries are copied into this instance's own map, so later set calls leave the source
        // unchanged.
        map.putAll(initialExtras.map)
    }

    override fun get(key: CreationExtras.ExtrasKey): Any? {
        return map.get(key)
    }

    fun set(key: CreationExtras.ExtrasKey, t: Any?) {
        map.put(key, t)
    }
}
