/*
 * Opens an OkHttp WebSocket, sends a JSON handshake and then a Subscribe request for one origin
 * and destination pair. Incoming ReceiveMessage frames are turned into domain items and passed to
 * a callback. connect stores the callbacks and the route before it creates the client, because
 * onOpen reads originIata and destinationIata when it builds the Subscribe payload. disconnect
 * closes the socket, shuts down the client's dispatcher threads and resets the shared state, so
 * connect can run again.
 */
package app.calendar.socket

import app.nordavio.common.data.remote.response.price_celandar.FennoRexItemsResponse
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import app.logging.AppLogger
import org.json.JSONArray
import org.json.JSONObject
import fennorex.FennoRexItemsDomainModel as FennoRexItem

class FennoRexSocketListener(private val moshi: Moshi) : WebSocketListener() {
    private var webSocket: WebSocket? = null
    /**
     * Both callbacks default to no-ops, and connect replaces both before the socket is created.
     */
    private var onMessageReceived: ((FennoRexItem) -> Unit) = {}
    private var onSubscribed: (() -> Unit) = {}

    /**
     * These are empty until connect sets them, and sendSubscribe sends whatever is stored here
     * when onOpen fires.
     */
    private var originIata: String = ""
    private var destinationIata: String = ""
    private var client: OkHttpClient? = null
    /**
     * Set when a frame containing "Subscribed" arrives, and cleared by disconnect.
     */
    private var subscribed: Boolean = false

    // Each outgoing message ends with the 0x1E record separator.
    private fun sendHandshake() {
        // The handshake must go out before Subscribe, which onOpen sends right after it.
        val handshake = JSONObject()
            .put("protocol", "json")
            .put("version", 1)
            .put("type", 1)
            .toString() + 0x1E.toChar() + " "
        webSocket?.send(handshake)
    }

    private fun sendSubscribe() {
        // The single argument object carries the route, giving arguments: [{origin, destination}]
        // aimed at the Subscribe target.
        val payload = JSONObject()
            .put("protocol", "json")
            .put("version", 1)
            .put("arguments", JSONArray().apply {
                put(JSONObject().apply {
                    put("origin", originIata)
                    put("destination", destinationIata)
                })
            })
            .put("target", "Subscribe")
            .put("type", 1)
            .toString() + 0x1E.toChar() + " "
        webSocket?.send(payload)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        sendHandshake()
        sendSubscribe()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        try {
            // A frame is parsed only if ReceiveMessage appears anywhere in the raw text, matched
            // case-insensitively.
            if (text.contains("ReceiveMessage", ignoreCase = true)) {
                val json = JSONObject(text)
                val arguments = json.getJSONArray("arguments")
                val messageJson = arguments.getString(0)
                val adapter = moshi.adapter(FennoRexItemsResponse::class.java)
                val fennoRexItem = adapter.fromJson(messageJson)?.toDomain()
                if (fennoRexItem != null) {
                    onMessageReceived(fennoRexItem)
                }
            }
            // This check is case-sensitive and independent of the branch above, so one frame can
            // trigger both callbacks.
            if (text.contains("Subscribed")) {
                subscribed = true
                onSubscribed()
            }
        } catch (e: Exception) {
            // Exceptions from malformed JSON, a missing arguments array, a non-string first
            // element, or either callback all end here and are only logged with the raw frame.
            AppLogger.log("Message type is not supported $text")
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        t.printStackTrace()
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        // Answers the peer's close with status 1000 so the closing handshake completes.
        webSocket.close(1000, null)
        AppLogger.log("Closing: $code / $reason")
    }

    fun disconnect() {
        webSocket?.close(1000, "Manual Closure")
        webSocket = null
        // Shutting down the dispatcher's executor lets the client's threads end; the next connect
        // builds a fresh client.
        client?.dispatcher?.executorService?.shutdown()
        client = null
        subscribed = false
    }

    fun connect(
        url: String,
        originIata: String,
        destinationIata: String,
        onMessageReceived: ((FennoRexItem) -> Unit),
        onSubscribed: (() -> Unit),
    ) {
        this.onMessageReceived = onMessageReceived
        this.originIata = originIata
        this.destinationIata = destinationIata
        this.onSubscribed = onSubscribed

        val request = Request.Builder()
            .url(url)
            .build()

        client = OkHttpClient.Builder()
            .build()

        // Passing this as the listener routes onOpen, onMessage, onClosing and onFailure back to
        // this instance, and the socket opens asynchronously.
        webSocket = client?.newWebSocket(request, this)
    }
}
