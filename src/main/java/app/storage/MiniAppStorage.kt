/*
 * A page's key-value store: put, list, fetch, remove and clear.
 */
package app.storage

/**
 * Key-value storage a mini app page reads and writes through the bridge.
 */
interface MiniAppStorage {
    fun putValue(key: String, value: Any)

    /**
     * Returns a list of keys chosen by n and c.
     */
    fun listKeys(n: Int, c: Int): List<String>

    fun getValues(keys: Array<String>): Map<String, Any?>

    fun clear()

    fun remove(key: String)
}
