/*
 * Stand-in for the mini-app platform (the dashboard host app.client.ApiClient calls), which can't be
 * had here: a small HTTP server on 127.0.0.1 serving the SDK's endpoints from its own data in
 * stubs/data/miniapps.json. It checks the client id against the apps it serves, answers an authorize
 * call with a token derived from the host's auth code, keeps each user's consent, and checks the
 * hash of tracked events. The app is pointed at it with the system property miniapp.base.url.
 */
package stubs.miniapp

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest

class MiniappServer(
    private val port: Int = 0,
    dataFile: File = File(System.getProperty("backend.data", "stubs/data"), "miniapps.json"),
) {
    private class Reply(val status: Int, val body: Any?)

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    @Suppress("UNCHECKED_CAST")
    private val data = json.fromJson(dataFile.readText()) as Map<String, Map<String, Any?>>
    private val consents = mutableMapOf<String, Boolean>()
    private var server: HttpServer? = null

    /** Auth codes the host handed over, in order, as the platform received them. */
    val authCodes = mutableListOf<String>()

    /** Payloads of the events whose hash matched. */
    val trackedEvents = mutableListOf<Map<String, Any?>>()

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}"

    fun start(): MiniappServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> exchange.use { handle(it) } }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            decode(it.substringBefore('=')) to decode(it.substringAfter('='))
        }
        val body = String(exchange.requestBody.readBytes())
        val reply = synchronized(this) {
            val settings = Regex("/api/v1/miniapps/([^/]+)/settings/").matchEntire(path)
            when {
                settings != null -> settings(decode(settings.groupValues[1]), query)
                path == "/api/v1/authorize/" -> authorize(parse(body))
                path == "/api/v1/accounts/consent/get_consent/" -> consent(query, revoke = false)
                path == "/api/v1/accounts/consent/revoke/" -> consent(query, revoke = true)
                path == "/api/v1/analytics/track/" -> track(body, query["hash"])
                else -> Reply(404, mapOf("message" to "Not found"))
            }
        }
        val bytes = json.toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun settings(appId: String, query: Map<String, String>): Reply {
        clientError(query["client_id"], appId)?.let { return it }
        val app = data.getValue("apps")[appId] as Map<*, *>
        val user = "$appId/${query["user_reference"].orEmpty()}"
        return Reply(200, app + ("is_consented" to (consents[user] ?: app["is_consented"])))
    }

    private fun authorize(request: Map<String, Any?>): Reply {
        val appId = request["app_id"] as? String ?: ""
        clientError(request["client_id"] as? String, appId)?.let { return it }
        val code = request["auth_code"] as? String
        if (code.isNullOrBlank()) return Reply(400, mapOf("auth_code" to listOf("This field is required.")))
        authCodes += code
        consents["$appId/${request["user_reference"] ?: ""}"] = true
        return Reply(200, mapOf("token" to sha256("$appId:$code").take(32), "app_id" to appId))
    }

    private fun consent(query: Map<String, String>, revoke: Boolean): Reply {
        val appId = query["app_id"].orEmpty()
        clientError(query["client_id"], appId)?.let { return it }
        val user = "$appId/${query["user_reference"].orEmpty()}"
        if (revoke) consents[user] = false
        return Reply(200, mapOf("is_consented" to (consents[user] ?: false)))
    }

    /** The hash is the SDK's: sha256 of the hex sha256 of the sorted key names, then the body text. */
    private fun track(body: String, hash: String?): Reply {
        val event = parse(body)
        val payload = event["payload"] as? Map<*, *> ?: return Reply(400, mapOf("payload" to listOf("Required.")))
        val keys = (event.keys + payload.keys.map { it.toString() }).sorted().joinToString("")
        if (hash != sha256(sha256(keys) + body)) return Reply(400, mapOf("message" to "Invalid hash"))
        trackedEvents += event
        return Reply(200, mapOf("result" to true))
    }

    private fun clientError(clientId: String?, appId: String): Reply? {
        val apps = data.getValue("clients")[clientId] as? List<*>
            ?: return Reply(403, mapOf("message" to "Unknown client"))
        return if (appId in apps && appId in data.getValue("apps")) null
        else Reply(404, mapOf("message" to "Miniapp not found"))
    }

    @Suppress("UNCHECKED_CAST")
    private fun parse(body: String): Map<String, Any?> =
        if (body.isBlank()) emptyMap() else json.fromJson(body) as? Map<String, Any?> ?: emptyMap()

    private fun sha256(s: String) =
        MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
}

fun main(args: Array<String>) {
    val server = MiniappServer(args.firstOrNull()?.toInt() ?: 8081).start()
    println("Mini-app platform stand-in at ${server.baseUrl}; start the app with -Dminiapp.base.url=${server.baseUrl}")
}
