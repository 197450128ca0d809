/*
 * Stand-in for the app's backend (https://api.travel.example/api/), which can't be had here: a small
 * HTTP server on 127.0.0.1 that serves every endpoint of the app's Retrofit interfaces and computes
 * each reply from the request and its own data in stubs/data (see Store). Replies use the app's wire
 * format: {"result": ...} on success, {"error": {field, title, description, code}} with a 4xx/5xx
 * status otherwise. Tests start it in-process (BackendServer().start()); main() runs it by hand.
 * The app is pointed at it with the system property api.base.url (see di3.commonModule).
 */
package stubs.backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class ApiError(val status: Int, val title: String, val field: String = "", val code: String = "") : Exception(title)

/** A reply that is not wrapped in {"result": ...}, such as a ticket PDF or the gateway page. */
class Raw(val contentType: String, val bytes: ByteArray)

class Call(
    private val exchange: HttpExchange,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val body: ByteArray,
    val store: Store,
) {
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    val language: String get() = (query["cultureName"] ?: header("language") ?: "en").take(2).lowercase()
    val currency: String get() = (header("currencyType") ?: "IQD").uppercase().takeIf { it in store.rates } ?: "IQD"
    val baseUrl: String get() = "http://${header("Host") ?: "127.0.0.1"}/api/"

    val json: Map<String, Any?> by lazy {
        if (body.isEmpty()) emptyMap() else store.json.fromJson(String(body)) as? Map<String, Any?> ?: emptyMap()
    }

    val user: User? by lazy {
        header("Authorization")?.removePrefix("Bearer ")?.trim()?.let { store.userForToken(it) }
    }

    fun requireUser(): User = user ?: throw ApiError(401, "Please sign in again", code = "Unauthorized")

    fun q(name: String): String = query[name]?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "$name is required", name)

    /** English text and the caller's language, as the app's NameLocaleResponse. */
    fun name(en: String?, ar: String? = null) = mapOf("en" to en, "locale" to (if (language == "ar" && ar != null) ar else en))

    /** The first file part of a multipart body. */
    fun filePart(): ByteArray {
        val boundary = header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "A file is required", "file")
        val text = String(body, Charsets.ISO_8859_1)
        val start = text.indexOf("\r\n\r\n", text.indexOf("--$boundary")).takeIf { it >= 0 } ?: throw ApiError(400, "A file is required", "file")
        val end = text.indexOf("\r\n--$boundary", start + 4)
        return body.copyOfRange(start + 4, if (end >= 0) end else body.size)
    }
}

typealias Handler = (Call) -> Any?

class BackendServer(private val port: Int = 0, dataDir: File = File(System.getProperty("backend.data", "stubs/data"))) {
    val store = Store(dataDir)
    private class Route(val method: String, val regex: Regex, val names: List<String>, val handler: Handler)
    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null
    private var priceCalendar: PriceCalendarSocket? = null
    private val threads = Executors.newFixedThreadPool(4) { Thread(it).apply { isDaemon = true } }

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}/api/"

    /** The price calendar's socket (PriceCalendarSocket), for the app's setting price.calendar.url. */
    val priceCalendarUrl: String get() = priceCalendar!!.url

    init {
        accountRoutes(store)
        flightRoutes(store)
        hotelRoutes(store)
        orderRoutes(store)
    }

    /** Registers a handler; "{name}" in the path matches one path segment. */
    fun route(method: String, path: String, handler: Handler) {
        val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
        val regex = Regex(path.split(Regex("\\{\\w+}")).joinToString("([^/]+)") { Regex.escape(it) })
        routes += Route(method, regex, names, handler)
    }

    fun start(): BackendServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            executor = threads
            createContext("/") { exchange -> exchange.use { handle(it) } }
            start()
        }
        priceCalendar = PriceCalendarSocket(store).open()
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
        priceCalendar?.stop(0)
        priceCalendar = null
    }

    /** The one-time code last sent to a phone number, as its owner would read it from the SMS. */
    fun lastCode(phone: String): String? = store.lastCode(phone)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix("/").removePrefix("api/")
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            decode(it.substringBefore('=')) to decode(it.substringAfter('='))
        }
        val body = exchange.requestBody.readBytes()
        var status = 200
        val reply: Any? = try {
            val match = routes.firstNotNullOfOrNull { route ->
                route.regex.matchEntire(path)?.takeIf { route.method == exchange.requestMethod }?.let { route to it }
            } ?: throw ApiError(404, "No endpoint ${exchange.requestMethod} $path")
            val params = match.first.names.zip(match.second.groupValues.drop(1).map(::decode)).toMap()
            val result = synchronized(store) { match.first.handler(Call(exchange, params, query, body, store)) }
            if (result is Raw) result else mapOf("result" to result)
        } catch (e: ApiError) {
            status = e.status
            mapOf("error" to mapOf("field" to e.field, "title" to e.title, "description" to e.title, "code" to e.code))
        } catch (e: Exception) {
            status = if (e is IllegalArgumentException || e is java.time.DateTimeException) 400 else 500
            mapOf("error" to mapOf("field" to "", "title" to (e.message ?: e.toString()), "description" to e.toString(), "code" to ""))
        }
        val (type, bytes) = if (reply is Raw) reply.contentType to reply.bytes
        else "application/json; charset=utf-8" to store.json.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
}

fun main(args: Array<String>) {
    val server = BackendServer(args.firstOrNull()?.toInt() ?: 8080).start()
    println("Backend stand-in at ${server.baseUrl}; start the app with -Dapi.base.url=${server.baseUrl}")
    println("Price calendar socket at ${server.priceCalendarUrl}; -Dprice.calendar.url=${server.priceCalendarUrl}")
}
