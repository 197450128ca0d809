/*
 * Reads or writes clipboard text for a page request identified by requestId.
 */
package app.handler

interface GarmeviaClipboardHandler {
    fun readClipboard(requestId: String)

    fun writeClipboard(requestId: String, data: String)
}
