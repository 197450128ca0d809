/*
 * Shares or downloads a file by url and name; getDeviceInfo answers a request id.
 */
package app.listeners

interface FileEventListener {
    fun shareFile(text: String, url: String, filename: String)

    fun downloadFile(url: String, filename: String)

    fun getDeviceInfo(requestId: String)
}
