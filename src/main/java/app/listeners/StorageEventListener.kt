/*
 * Storage calls keyed by request id; setItem takes a value of any type, and getRange takes a start
 * and an end.
 */
package app.listeners

interface StorageEventListener {
    fun getItems(requestId: String, keys: Array<String>)

    fun clear(requestId: String)

    fun removeItem(requestId: String, key: String)

    fun setItem(requestId: String, key: String, value: Any)

    fun getRange(requestId: String, start: Int, end: Int)
}
