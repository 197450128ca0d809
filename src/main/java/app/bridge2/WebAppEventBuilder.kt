/*
 * Builds JavaScript snippets that raise a window event named GarmeViaWebAppEvent, carrying replies
 * and notifications for the page in the WebView. Each public method puts its fields into a
 * JSONObject, turns it into text and hands it to dispatchEvent, which adds the event type and
 * wraps everything in script. The methods return that script as a String and run nothing
 * themselves. They keep no state between calls; only getInitData reads the config of the
 * AppManager given to the constructor.
 */
package app.bridge2

import android.location.Location
import app.core.AppManager
import app.core.LaunchOptions
import app.miniapp.MiniappViewModel
import app.model2.BridgeMessage
import app.model2.PaymentRequest
import app.remoteconfig.AppConfig
import org.json.JSONArray
import org.json.JSONObject

/**
 * This class builds the JavaScript event. This event is sent to the WebView to notify it of a new
 * event.
 */
class WebAppEventBuilder(private val garmeVia: AppManager) {

    /**
     * The type goes inside single quotes, so it must not contain a quote; every caller passes a
     * fixed literal. The data text goes in without quotes as a JavaScript object literal, which
     * JSON text already is. The page reads it as event.detail.data.
     */
    private fun dispatchEvent(type: String, data: String): String {
        return """ 
                window.dispatchEvent(new window.CustomEvent('GarmeViaWebAppEvent', {
                    bubbles: false,
                    cancelable: false,
                    detail: {
                        type: '$type',
                        data: $data
                    }
                }))
                """

    }

    /**
     * Passes the caller's result through as given. The start methods for compass and gyroscope
     * below follow the same pattern.
     */
    fun startAccelerometer(requestId: String, result: Boolean): String {
        val data = JSONObject().apply {
            put("request_id", requestId)
            put("result", result)
        }

        return dispatchEvent("GarmeViaWebAppStartAccelerometer", data.toString())
    }

    fun startCompass(requestId: String, result: Boolean): String {
        val data = JSONObject().apply {
            put("request_id", requestId)
            put("result", result)
        }

        return dispatchEvent("GarmeViaWebAppStartCompass", data.toString())
    }

    fun startGyroscope(requestId: String, result: Boolean): String {
        val data = JSONObject().apply {
            put("request_id", requestId)
            put("result", result)
        }

        return dispatchEvent("GarmeViaWebAppStartGyroscope", data.toString())
    }

    /**
     * The stop replies always report result true, whatever happened to the sensor.
     */
    fun stopAccelerometer(requestId: String): String {
        val data = JSONObject().apply {
            put("request_id", requestId)
            put("result", true)
        }

        return dispatchEvent("GarmeViaWebAppStopAccelerometer", data.toString())
    }

    fun stopCompass(requestId: String): String {
        val data = JSONObject().apply {
            put("request_id", requestId)
            put("result", true)
        }

        return dispatchEvent("GarmeViaWebAppStopCompass", data.toString())
    }

    fun stopGyroscope(requestId: String): String {
        val data = JSONObject().apply {
            put("request_id", requestId)
            put("result", true)
        }

        return dispatchEvent("GarmeViaWebAppStopGyroscope", data.toString())
    }

    /**
     * The keys list becomes a JSON array in the list's order. An empty list gives an empty array.
     */
    fun storageGetKeys(requestId: String, keys: List<String>): String {
        val data = JSONObject().apply {
            put("request_id", requestId)
            put("keys", JSONArray(keys))
        }

        return dispatchEvent("GarmeViaWebAppStorageGetKeys", data.toString())
    }

    /**
     * Turns the map into an array of {key, value} objects in the map's iteration order, not into a
     * single object. For example, {"a" to 1} gives keys: [{"key":"a","value":1}].
     */
    fun storageGet(requestId: String, keys: Map<String, Any?>): String {
        val response = JSONObject().apply {
            put("request_id", requestId)
            put("keys", JSONArray().apply {
                for ((key, value) in keys) {
                    // With Android's org.json, putting a null value removes that field, so an
                    // entry with no stored value reaches the page with only "key".
                    put(JSONObject().put("key", key).put("value", value))
                }
            })
        }
        return dispatchEvent("GarmeViaWebAppStorageGet", response.toString())
    }

    /**
     * Always reports success; a failed write has no error reply here.
     */
    fun storageSet(requestId: String): String {
        val data = JSONObject().apply {
            put("request_id", requestId)
            put("result", true)
        }

        return dispatchEvent("GarmeViaWebAppStorageSet", data.toString())
    }

    fun track(requestId: String, result: Boolean): String {
        val data = JSONObject()
        data.put("request_id", requestId)
        data.put("result", result)
        // The error_type field is added only on failure. A successful reply has request_id and
        // result only.
        if (!result) data.put("error_type", "client_error")

        return dispatchEvent("GarmeViaWebAppTrack", data.toString())
    }


    /**
     * Carries no request_id, so the page cannot tie this click to an earlier request.
     */
    fun actionSheetItemClick(id: Int): String {
        val data = JSONObject()
        data.put("id", id)

        return dispatchEvent("GarmeViaWebAppActionSheetItemClick", data.toString())
    }

    fun showAlert(requestId: String, id: Int): String {
        val data = JSONObject()
        data.put("request_id", requestId)
        data.put("id", id)

        return dispatchEvent("GarmeViaWebAppShowAlert", data.toString())
    }

    /**
     * org.json rejects NaN and infinite doubles, so such coordinates make put throw JSONException
     * instead of producing a script.
     */
    fun chooseLocation(requestId: String, latitude: Double, longitude: Double): String {
        val data = JSONObject()
        data.put("request_id", requestId)
        data.put("latitude", latitude)
        data.put("longitude", longitude)

        return dispatchEvent("GarmeViaWebAppChooseLocation", data.toString())
    }

    fun getClipboard(requestId: String, data: String): String {
        val jsonObject = JSONObject()
        jsonObject.put("request_id", requestId)
        jsonObject.put("data", data)

        return dispatchEvent("GarmeViaWebAppGetClipboard", jsonObject.toString())
    }

    /**
     * Inserted as-is, so toJsonString must return valid JSON or the whole script fails to parse in
     * the page.
     */
    fun customEvent(customEvent: BridgeMessage): String {
        return dispatchEvent("GarmeViaWebAppCustomEvent", customEvent.toJsonString())
    }

    fun pay(data: PaymentRequest): String {
        return dispatchEvent("GarmeViaWebAppPay", data.toJsonString())
    }

    /**
     * Fixed failure payload: the page gets the same error_data text whatever made the read fail.
     */
    fun openQrCodeReaderFailed(): String {
        val data = JSONObject()
        data.put("error_type", "error")
        data.put("error_data", "QR code read rejected")

        return dispatchEvent("GarmeViaWebAppOpenQRCodeReaderFailed", data.toString())
    }

    fun openQrCodeReaderResult(qrCodeData: String): String {
        val data = JSONObject()
        data.put("code_data", qrCodeData)

        return dispatchEvent("GarmeViaWebAppOpenQRCodeReaderResult", data.toString())
    }

    /**
     * Each element of the list is converted by JSONArray; the event type string here differs in
     * form from the others and the page must listen for it exactly.
     */
    fun getNfcRecords(records: List<Any?>): String {
        val data = JSONObject().apply {
            put("records", JSONArray(records))
        }
        return dispatchEvent("GarmeViaWebGetNfcRecords", data.toString())
    }

    fun tabBarItemClick(tabId: Int): String {
        val data = JSONObject().apply {
            put("tabId", tabId)
        }
        return dispatchEvent("GarmeViaWebAppTabBarItemClick", data.toString())
    }

    fun getInitData(
        requestId: String,
        token: String,
        viewModel: MiniappViewModel,
    ): String {
        // The load duration is read once, when the reply is built, so it reflects the time of this
        // call.
        val miniapp = viewModel.miniapp
        val openDurationMillis = viewModel.getLoadDuration()
        val data =
            JSONObject().apply {
                put("request_id", requestId)
                put("app_id", miniapp.appId)
                put("token", token)
                put("client_id", garmeVia.config.clientId)
                put("sandbox_mode", garmeVia.config.sandboxMode)
                put("language", garmeVia.config.language)
                put("open_miniapp_duration", openDurationMillis)
                // When miniapp.data is null, the reply has no "data" field at all.
                miniapp.data?.let { map ->
                    // The auth token is not passed on to the miniapp
                    val mapWithoutToken = JSONObject(map)
                    mapWithoutToken.remove("garmevia_auth_token")
                    put("data", mapWithoutToken)
                }
            }

        return dispatchEvent("GarmeViaWebAppGetInitData", data.toString())
    }

    fun getMiniappSettings(
        requestId: String,
        settings: AppConfig,
        launchOptions: LaunchOptions?
    ): String {
        val data = JSONObject().apply {
            put("request_id", requestId)
            put("miniapp_settings", JSONObject().apply {
                put("colors", JSONObject().apply {
                    // Each color is chosen on its own: the launch option wins when launchOptions,
                    // its themeColors and that color are all non-null, otherwise the config value
                    // is used. For example, a primary color set only at launch with secondary left
                    // null sends the launch primary together with the config's secondary.
                    put(
                        "primary_color",
                        launchOptions?.themeColors?.primaryColor ?: settings.colors.primaryColor
                    )
                    put(
                        "secondary_color",
                        launchOptions?.themeColors?.secondaryColor ?: settings.colors.secondaryColor
                    )
                    put(
                        "tertiary_color",
                        launchOptions?.themeColors?.tertiaryColor ?: settings.colors.tertiaryColor
                    )
                })
                put("white_label", settings.isWhiteLabel)
                put("hostapp", JSONObject().apply {
                    put("name", settings.hostAppInfo.name)
                    put("logo", settings.hostAppInfo.logo)
                })
            })
        }

        return dispatchEvent("GarmeViaWebAppGetMiniappSettings", data.toString())
    }

    /**
     * Expires each cookie by setting its name with a past date. It only reaches cookies that
     * document.cookie exposes to the page.
     */
    private val deleteCookiesScript =
        """
        function deleteAllCookies() {
            const cookies = document.cookie.split(";");
            for (var i = 0; i < cookies.length; i++) {
                const cookie = cookies[i];
                const eqPos = cookie.indexOf("=");
                const name = eqPos > -1 ? cookie.substr(0, eqPos) : cookie;
                document.cookie = name + "=;expires=Thu, 01 Jan 1970 00:00:00 GMT";
            }
        };
        deleteAllCookies();
    """

    /**
     * This is plain script with no GarmeViaWebAppEvent wrapper, so the page gets no event.
     */
    fun getDeleteCookiesScript(): String {
        return deleteCookiesScript
    }

    fun getSystemInfo(requestId: String, systemInfo: Map<String, Any>): String {
        // The map is copied into a new JSONObject before request_id is added, so an existing
        // request_id key in systemInfo is overwritten in the reply.
        val data = JSONObject(systemInfo).apply { put("request_id", requestId) }
        return dispatchEvent("GarmeViaWebAppGetSystemInfo", data.toString())
    }

    fun login(requestId: String, result: Boolean, payload: String? = null): String {
        val data = JSONObject()
        data.put("request_id", requestId)
        // The payload text must be a JSON object. Other text makes the JSONObject constructor
        // throw JSONException, and no script is returned.
        if (payload != null) data.put("payload", JSONObject(payload))
        // As in track, success is only implied by the missing error_type; no result field is sent.
        if (!result) data.put("error_type", "auth_error")

        return dispatchEvent("GarmeViaWebAppLogin", data.toString())
    }

    fun logout(requestId: String): String {
        val data = JSONObject()
        data.put("request_id", requestId)

        return dispatchEvent("GarmeViaWebAppLogout", data.toString())
    }

    /**
     * Float values are boxed when put, and org.json rejects NaN or infinite readings with
     * JSONException. The same holds for onGyroscopeChange.
     */
    fun onAccelerometerChange(x: Float, y: Float, z: Float): String {
        val data = JSONObject()
        data.put("x", x)
        data.put("y", y)
        data.put("z", z)

        return dispatchEvent("GarmeViaWebAppOnAccelerometerChange", data.toString())
    }

    fun onCompassChange(direction: Int): String {
        val data = JSONObject()
        data.put("direction", direction)

        return dispatchEvent("GarmeViaWebAppOnCompassChange", data.toString())
    }

    fun onGyroscopeChange(x: Float, y: Float, z: Float): String {
        val data = JSONObject()
        data.put("x", x)
        data.put("y", y)
        data.put("z", z)

        return dispatchEvent("GarmeViaWebAppOnGyroscopeChange", data.toString())
    }

    /**
     * Written out by hand rather than through dispatchEvent because it has no payload. The detail
     * object has only a type, so detail.data is undefined in the page.
     */
    fun onRestore(): String = """ 
                window.dispatchEvent(new window.CustomEvent('GarmeViaWebAppEvent', {
                    bubbles: false,
                    cancelable: false,
                    detail: {
                        type: 'GarmeViaWebAppOnRestore'
                    }
                }))
                """

    fun openLocation(requestId: String, result: Boolean): String {
        val data = JSONObject()
        data.put("request_id", requestId)
        data.put("result", result)

        return dispatchEvent("GarmeViaWebAppOpenLocation", data.toString())
    }

    /**
     * A null location gives available false with no coordinates. A non-null one adds lat and long,
     * so the page should check available before reading them.
     */
    fun getGeodata(requestId: String, location: Location?): String {
        val data = JSONObject()
        data.put("request_id", requestId)

        if (location != null) {
            data.put("available", true)
            data.put("lat", location.latitude)
            data.put("long", location.longitude)
        } else {
            data.put("available", false)
        }

        return dispatchEvent("GarmeViaWebAppGetGeodata", data.toString())
    }

    /**
     * Like storageSet, this reply always reports success.
     */
    fun setClipboard(requestId: String): String {
        val data = JSONObject()
        data.put("request_id", requestId)
        data.put("result", true)

        return dispatchEvent("GarmeViaWebAppSetClipboard", data.toString())
    }

    /**
     * Carries neither a request_id nor an error type, only the boolean result.
     */
    fun showImages(result: Boolean): String {
        val data = JSONObject()
        data.put("result", result)

        return dispatchEvent("GarmeViaWebAppShowImages", data.toString())
    }
}
