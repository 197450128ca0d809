package app.calendar.socket

import app.nordavio.common.data.remote.response.price_celandar.FennoRexItemsResponse
import typeutils.p_2
import jg.B_2
import jg.D_2
import jg.H_2
import jg.I_2
import jg.z_2
import logging.AppLogger
import org.json.JSONArray
import org.json.JSONObject
import fennorex.FennoRexItem

class FennoRexSocketListener(private val moshi: p_2) : I_2() {
    private var webSocket: H_2? = null
    private var onMessageReceived: ((FennoRexItem) -> Unit) = {}
    private var onSubscribed: (() -> Unit) = {}

    private var originIata: String = ""
    private var destinationIata: String = ""
    private var client: z_2? = null
    private var subscribed: Boolean = false

    // Each outgoing message ends with the 0x1E record separator.
    private fun sendHandshake() {
        // The handshake must go out before Subscribe, which f sends right after it.
        val handshake = JSONObject()
            .put("protocol", "json")
            .put("version", 1)
            .put("type", 1)
            .toString() + 0x1E.toChar() + " "
        webSocket?.a(handshake)
    }

    private fun sendSubscribe() {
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
        webSocket?.a(payload)
    }

    /**
     * Subscribe reads the IATA codes, which connect stores before opening the socket.
     */
    override fun f(webSocket: H_2, response: D_2) {
        super.f(webSocket, response)
        sendHandshake()
        sendSubscribe()
    }

    override fun e(webSocket: H_2, text: String) {
        super.e(webSocket, text)
        try {
            // arguments[0] is itself a JSON string, parsed separately; a null parse result is
            // dropped.
            if (text.contains("ReceiveMessage", ignoreCase = true)) {
                val json = JSONObject(text)
                val arguments = json.getJSONArray("arguments")
                val messageJson = arguments.getString(0)
                val adapter = moshi.c(FennoRexItemsResponse::class.java)
                val fennoRexItem = adapter.c(messageJson)?.toDomain()
                if (fennoRexItem != null) {
                    onMessageReceived(fennoRexItem)
                }
            }
            // Matched case-sensitively and checked independently, so one frame can trigger both
            // callbacks.
            if (text.contains("Subscribed")) {
                subscribed = true
                onSubscribed()
            }
        } catch (e: Exception) {
            AppLogger.log("Message type is not supported $text")
        }
    }

    /**
     * Only printed; the socket and client references are kept until disconnect.
     */
    override fun c(webSocket: H_2, t: Throwable, response: D_2?) {
        super.c(webSocket, t, response)
        t.printStackTrace()
    }

    override fun b(webSocket: H_2, code: Int, reason: String) {
        super.b(webSocket, code, reason)
        // Replies with normal closure code 1000 to complete the close handshake.
        webSocket.d(1000, null)
        AppLogger.log("Closing: $code / $reason")
    }

    fun disconnect() {
        webSocket?.d(1000, "Manual Closure")
        webSocket = null
        client?.n()?.c()?.shutdown()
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

        val request = B_2.a_2()
            .t(url)
            .b()

        // Each connect builds a new client; disconnect shuts it down and resets state.
        client = z_2.a_2()
            .b()

        webSocket = client?.A(request, this)
    }
}
