package app.client

import android.os.Build
import app.core.AppManager
import app.network.await
import app.remoteconfig.AppConfig as MiniAppSettings
import app.remoteconfig.parse
import com.garmevia.log.exceptions.GarmeviaException
import com.garmevia.log.exceptions.GarmeviaLoginException
import java.security.MessageDigest
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends the SDK's network calls through the injected OkHttpClient, with client_id, user_reference
 * and staging flag read from garmevia.config at each call. Every call suspends on await; each
 * fetch and revoke call returns or throws depending on the HTTP status, while the tracking and
 * error calls report status as a Boolean or ignore it.
 */
class ApiClient(
    private val okHttpClient: OkHttpClient,
    private val garmevia: AppManager,
    private val sdkVersion: String
) : ErrorReporter {
    companion object {
        /**
         * Only a published constant; the requests in this class send the sdkVersion constructor
         * argument instead.
         */
        const val SDK_VERSION = "1.14.0"
        /**
         * Chosen by getBaseUrl when isStaging is set, else DASHBOARD_URL; the shop hosts below are
         * used only by authorize.
         */
        private val STAGING_URL = "https://staging.miniapps.example"
        private val DASHBOARD_URL = "https://dashboard.miniapps.example"
        private val SHOP_DEV_URL = "https://shop-dev.miniapps.example"
        private val SHOP_URL = "https://shop.miniapps.example"
    }

    /**
     * Mutates the given object in place. sendErrorReport applies it to the nested "extra" object,
     * but the tracking calls apply it at top level, so these four keys also enter the tracking
     * hash.
     */
    private fun addDeviceInfo(json: JSONObject) {
        json.put("platform", "Android")
        json.put("version", "Android ${Build.VERSION.RELEASE}")
        json.put("model", "${Build.BRAND} ${Build.MODEL}")
        json.put("sdk_version", sdkVersion)
    }

    /**
     * Read on every call, so setting the miniapp.base.url system property redirects all later
     * requests, whatever the staging flag.
     */
    private fun getBaseUrl(): String =
        System.getProperty("miniapp.base.url") ?: if (garmevia.config.isStaging) {
            STAGING_URL
        } else {
            DASHBOARD_URL
        }

    /**
     * Hashes the 64-char hex digest of the sorted key names followed by the JSON text, which is
     * the same text sent as the request body because json is not changed between the two steps.
     * Callers must add every field, device info included, before calling this.
     */
    private fun hashPayload(json: JSONObject): String {
        return sha256Hex(hashSortedKeys(json) + json)
    }

    /**
     * Needs a "payload" object, or getJSONObject throws JSONException. Names are sorted by plain
     * string order and joined with no separator, e.g. action, app_id, client_id, device_id,
     * end_date, ... A key present at both levels appears twice.
     */
    private fun hashSortedKeys(json: JSONObject): String {
        val jsonObjectKeys: MutableIterator<String> = json.keys()
        val jsonKeys: MutableList<String> =
            jsonObjectKeys.asSequence().toMutableList()
        val jsonKeysPayload: MutableList<String> =
            json.getJSONObject("payload").keys().asSequence().toMutableList()
        val keys = (jsonKeys + jsonKeysPayload).sorted()
        return sha256Hex(keys.joinToString(separator = ""))
    }

    /**
     * The input is encoded as UTF-8, and each digest byte becomes two lowercase hex digits, so the
     * result is always 64 chars.
     */
    private fun sha256Hex(s: String): String {
        return MessageDigest.getInstance("SHA-256")
            .digest(s.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    /**
     * Builds an error-event JSON with the app, client and device details under "extra". A null
     * message becomes the text "null" in "message", while put with null leaves "type" out of the
     * exception entry.
     */
    override suspend fun sendErrorReport(appId: String, t: Throwable): Boolean {
        val payload = JSONObject().apply {
            put("message", t.message.toString())
            val exceptions = JSONArray()
            val exception = JSONObject().apply {
                put("type", t.message)
                put("value", t.stackTraceToString())
            }
            exceptions.put(exception)
            put("exception", exceptions)
            val extra = JSONObject().apply {
                put("app_id", appId)
                put("client_id", garmevia.config.clientId)
                addDeviceInfo(this)
            }
            put("extra", extra)
        }

        val response = okHttpClient.newCall(
            Request.Builder()
                .post(
                    payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                )
                .header(
                    "X-Sentry-Auth",
                    "Sentry sentry_version=7, sentry_key=<SENTRY_KEY>, " +
                            "sentry_client=androidSDK/$sdkVersion"
                )
                .url("https://sentry.io/api/<SENTRY_PROJECT_ID>/store/")
                .build()
        ).await()

        // Any status below 400 counts as delivered; the body is never read.
        return response.code < 400
    }

    /**
     * The jwt goes into Authorization as given, with no scheme prefix, and is left out when blank.
     * The HttpUrl builder encodes the query values.
     */
    suspend fun fetchSettings(appId: String, jwt: String): MiniAppSettings {
        val request = Request.Builder()
            .apply {
                if (!jwt.isBlank()) addHeader("Authorization", jwt)
            }
            .url(
                "${getBaseUrl()}/api/v1/miniapps/$appId/settings/".toHttpUrl().newBuilder()
                    .addQueryParameter("client_id", garmevia.config.clientId)
                    .addQueryParameter("user_reference", garmevia.config.userReference)
                    .build()
            )
            .get()
            .build()

        val response = okHttpClient.newCall(request).await()
        // A missing body becomes "{}", which parseErrorMessages hands back unchanged as the error
        // text.
        val responseBody = response.body?.string() ?: "{}"

        if (response.code >= 400) {
            val message = parseErrorMessages(responseBody)
            throw GarmeviaException(message)
        }

        // A success body is handed as-is to the remote-config parse extension.
        return responseBody.parse()
    }

    /**
     * Sends no Authorization header. A success body that is not a JSON object makes the JSONObject
     * constructor throw JSONException.
     */
    suspend fun fetchConsent(appId: String): JSONObject {
        val request = Request.Builder()
            .url(
                "${getBaseUrl()}/api/v1/accounts/consent/get_consent/".toHttpUrl().newBuilder()
                    .addQueryParameter("client_id", garmevia.config.clientId)
                    .addQueryParameter("app_id", appId)
                    .addQueryParameter("user_reference", garmevia.config.userReference)
                    .build()
            )
            .get()
            .build()

        val response = okHttpClient.newCall(request).await()
        val responseBody = response.body?.string() ?: "{}"

        if (response.code >= 400) {
            val message = parseErrorMessages(responseBody)
            throw GarmeviaException(message)
        }

        return JSONObject(responseBody)
    }

    suspend fun authorize(
        appId: String,
        authCode: String,
        useShopUrl: Boolean
    ): String {
        // A shop host is used only when useShopUrl is set, and the staging flag picks which one.
        // Otherwise the usual base URL applies; the miniapp.base.url setting stands for both.
        val url = "${
            System.getProperty("miniapp.base.url") ?: if (useShopUrl && garmevia.config.isStaging) SHOP_DEV_URL
            else if (useShopUrl) SHOP_URL
            else getBaseUrl()
        }/api/v1/authorize/"

        // Sent as a JSON body, unlike the consent calls, which put these values in the query
        // string.
        val body = JSONObject()
            .apply {
                put("client_id", garmevia.config.clientId)
                put("app_id", appId)
                put("user_reference", garmevia.config.userReference)
                put("auth_code", authCode)
            }

        val request = Request.Builder()
            .url(url)
            .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()

        val response = okHttpClient.newCall(request).await()
        val responseBody = response.body?.string() ?: "{}"

        if (response.code >= 400) {
            // The raw body travels with the exception so callers can inspect fields beyond the
            // flattened message.
            throw GarmeviaLoginException(parseErrorMessages(responseBody), responseBody)
        }

        // Returns the raw success body unparsed; callers decode it.
        return responseBody
    }

    /**
     * Flattens an error body into lines, one per key, in the iteration order of JSONObject.
     * Example: {"message":"Bad","email":["required","invalid"]} gives "Bad\nemail: required
     * invalid". Input that is not a JSON object makes the constructor throw JSONException out to
     * the caller.
     */
    fun parseErrorMessages(jsonString: String): String {
        val jsonObject = JSONObject(jsonString)
        var message = ""

        // a malformed entry stops parsing; the messages collected so far are kept
        runCatching {
            jsonObject.keys().forEach { key ->
                message += if (key == "message" && jsonObject.optJSONArray(key) == null) {
                    "${jsonObject.optString(key) ?: ""}\n"
                } else {
                    // A string "message" is taken above; any other key must hold an array, or this
                    // throws and ends the loop.
                    val jsonArray = jsonObject.getJSONArray(key)
                    var messages = ""
                    for (i in 0 until jsonArray.length()) {
                        messages += "${jsonArray.getString(i)} "
                    }
                    "${if (key == "message") messages.trim() else "$key: ${messages.trim()}"}\n"
                }
            }
        }

        // Nothing collected, e.g. "{}" or a first key holding a plain string, returns the input
        // unchanged.
        return if (message.isBlank().not()) message.trim() else jsonString
    }

    /**
     * Sends all parameters in the query string with an empty body typed as JSON.
     */
    suspend fun revokeConsent(appId: String): JSONObject {
        val request = Request.Builder()
            .url(
                "${getBaseUrl()}/api/v1/accounts/consent/revoke/".toHttpUrl().newBuilder()
                    .addQueryParameter("client_id", garmevia.config.clientId)
                    .addQueryParameter("app_id", appId)
                    .addQueryParameter("user_reference", garmevia.config.userReference)
                    .build()
            )
            .post(
                "".toRequestBody(
                    "application/json; charset=utf-8".toMediaType()
                )
            )
            .build()

        val response = okHttpClient.newCall(request).await()
        val responseBody = response.body?.string() ?: "{}"

        if (response.code >= 400) {
            val message = parseErrorMessages(responseBody)
            throw GarmeviaException(message)
        }

        return JSONObject(responseBody)
    }

    /**
     * Fire-and-forget: the status and body of the response are ignored and nothing is returned.
     */
    suspend fun trackSession(
        appId: String,
        startDate: Long,
        endDate: Long,
        uuid: String
    ) {
        val json = JSONObject().apply {
            put("app_id", appId)
            put("client_id", garmevia.config.clientId)
            put("action", "session")
            put(
                "payload",
                JSONObject().apply {
                    put("start_date", startDate)
                    put("end_date", endDate)
                    put("device_id", uuid)
                }
            )
        }
        // Must run before the body and hash are built so both include the device keys.
        addDeviceInfo(json)

        val request = Request.Builder()
            .post(RequestBody.create(
                "application/json; charset=utf-8".toMediaType(),
                json.toString()
            ))
            .url(
                "${getBaseUrl()}/api/v1/analytics/track/".toHttpUrlOrNull()!!.newBuilder()
                    .addQueryParameter("hash", hashPayload(json))
                    .build()
            )
            .build()

        okHttpClient.newCall(request).await()
    }

    /**
     * jsonData must be a JSON object string; otherwise JSONObject throws before any request is
     * sent.
     */
    suspend fun trackTransaction(appId: String, jsonData: String): Boolean {
        val json = JSONObject().apply {
            put("app_id", appId)
            put("client_id", garmevia.config.clientId)
            put("action", "transaction")
            put("payload", JSONObject(jsonData))
        }
        addDeviceInfo(json)

        val request = Request.Builder()
            .post(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .url(
                "${getBaseUrl()}/api/v1/analytics/track/".toHttpUrlOrNull()!!.newBuilder()
                    .addQueryParameter("hash", hashPayload(json))
                    .build()
            )
            .build()

        val response = okHttpClient.newCall(request).await()

        // Only the status is checked, with the same below-400 rule as sendErrorReport.
        return response.code < 400
    }

}
