/*
 * Stand-in for the price calendar's socket hub (wss://ws.booking.example/flight/v1/FennoRexHub), which
 * can't be had here: a WebSocket server on 127.0.0.1 (the Java-WebSocket package) that speaks the
 * hub's JSON framing as the app's FennoRexSocketListener does. It answers the handshake, and on a
 * Subscribe for an origin and destination confirms it and sends that route's day prices, computed from
 * the flight data as the REST price calendar is (Store.priceCalendar). The app is pointed at it with the
 * system property price.calendar.url; BackendServer starts it beside the HTTP stand-in.
 */
package stubs.backend

import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

class PriceCalendarSocket(private val store: Store, port: Int = 0) : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {

    private val bound = CountDownLatch(1)

    val url: String get() = "ws://127.0.0.1:$port/flight/v1/FennoRexHub"

    /** Starts the server thread and returns once the port is bound. */
    fun open(): PriceCalendarSocket = apply {
        isReuseAddr = true
        start()
        bound.await()
    }

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) = Unit

    // Each client message is one JSON record ended by the 0x1E separator: first the handshake, then
    // the Subscribe invocation with {origin, destination}.
    override fun onMessage(conn: WebSocket, message: String) {
        // Reads only the frame's first record, though SignalR, whose framing this follows, may
        // send several records in one frame.
        val record = store.json.fromJson(message.substringBefore(0x1E.toChar())) as Json
        if (record["target"] != "Subscribe") {
            // Any message that is not Subscribe, pings included, gets a bare {}; SignalR instead
            // ends every message with 0x1E, including the handshake answer.
            conn.send("{}")
            return
        }
        val route = (record["arguments"] as List<*>).first() as Json
        val prices = synchronized(store) {
            store.priceCalendar(store.airport(route.str("origin")).str("iata")!!, store.airport(route.str("destination")).str("iata")!!)
        }
        conn.send(store.json.toJson(mapOf("type" to 1, "target" to "Subscribed", "arguments" to emptyList<Any>())))
        conn.send(store.json.toJson(mapOf("type" to 1, "target" to "ReceiveMessage", "arguments" to listOf(store.json.toJson(prices)))))
    }

    override fun onClose(conn: WebSocket, code: Int, reason: String, remote: Boolean) = Unit

    override fun onError(conn: WebSocket?, ex: Exception) = ex.printStackTrace()

    override fun onStart() = bound.countDown()
}
