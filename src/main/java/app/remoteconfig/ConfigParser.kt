/*
 * Decodes a JSON text into an AppConfig in one pass over a single JSONObject. The keys status,
 * webview_frame_size, colors, miniapp (with its required_fields array) and hostapp are read
 * without fallback, so a missing key or a wrong type throws a JSONException out of parse. Every
 * other value falls back to a default. The local helpers and try blocks turn any failure into that
 * default instead of letting it propagate.
 */
package app.remoteconfig

import org.json.JSONObject

fun String.parse(): AppConfig {
    val json = this
    val rootObject = JSONObject(json)

    // Codes without a mapping fall back to DISABLED.
    val status = when (rootObject.getInt("status")) {
        0 -> AppStatus.VERIFIED
        2 -> AppStatus.NOT_APPROVED
        3 -> AppStatus.PENDING_VERIFICATION
        4 -> AppStatus.NOT_INTEGRATION
        5 -> AppStatus.MAINTENANCE
        else -> AppStatus.DISABLED
    }

    // Catching Throwable means that both an absent key and a value of the wrong type yield the
    // default.
    fun getBooleanSafely(key: String, default: Boolean): Boolean {
        return try {
            rootObject.getBoolean(key)
        } catch (e: Throwable) {
            default
        }
    }

    fun getStringSafely(key: String, default: String): String {
        return try {
            rootObject.getString(key)
        } catch (e: Throwable) {
            default
        }
    }

    fun getIntSafely(key: String, default: Int): Int {
        return try {
            rootObject.getInt(key)
        } catch (e: Throwable) {
            default
        }
    }

    // The flag is inverted: hide_branding true gives isBrandingVisible false, and an absent key
    // leaves branding visible.
    val brandingVisible = !getBooleanSafely("hide_branding", false)
    val urlWhitelistingDisabled = getBooleanSafely("disable_url_whitelisting", false)

    // A missing key or a failure reading any element discards the whole list and yields an empty
    // one, never a partial list.
    val whiteListedUrls = try {
        val jsonArray = rootObject.getJSONArray("white_listed_urls")
        val list = mutableListOf<String>()
        for (i in 0 until jsonArray.length()) {
            list.add(jsonArray.getString(i))
        }
        list
    } catch (e: Throwable) {
        emptyList()
    }

    val orientation = getIntSafely("orientation", 0)
    // Unlike orientation just above, this key has no default, so its absence aborts parsing.
    val webviewFrameSize = rootObject.getInt("webview_frame_size")
    val statusBarBackground = getStringSafely("status_bar_background", "#FFFFFF")
    val whiteLabel = getBooleanSafely("white_label", false)

    // optString gives an empty string when the key is absent, so only the exact lowercase "light"
    // selects LIGHT. Anything else, including a missing key, gives DARK. The position below
    // follows the same rule with "floating".
    val actionButtonTheme = rootObject.optString("action_button_theme")
    val actionButtonsTheme = if (actionButtonTheme == "light") {
        ActionButtonsTheme.LIGHT
    } else {
        ActionButtonsTheme.DARK
    }

    val actionButtonPosition = rootObject.optString("action_button_position")
    val isFloatNavigation = if (actionButtonPosition == "floating") {
        ActionButtonPosition.FLOATING
    } else {
        ActionButtonPosition.FIXED
    }

    val colorsObj = rootObject.getJSONObject("colors")
    val primaryColor = colorsObj.optString("primary_color") ?: ""
    val secondaryColor =  colorsObj.optString("secondary_color") ?: ""
    val tertiaryColor =  colorsObj.optString("tertiary_color") ?: ""
    val colors = ThemeColors(primaryColor, secondaryColor, tertiaryColor)

    val miniAppObj = rootObject.getJSONObject("miniapp")
    val miniAppName = miniAppObj.optString("name") ?: ""
    val miniAppDescription = miniAppObj.optString("description") ?: ""
    val miniAppLogo =  miniAppObj.optString("logo") ?: ""
    val miniAppUrl = miniAppObj.optString("url") ?: ""
    // There is no fallback here, unlike white_listed_urls: a missing or non-array required_fields
    // throws.
    val miniAppRequiredFields = miniAppObj.getJSONArray("required_fields").let { jsonArray ->
        val list = mutableListOf<String>()
        for (i in 0 until jsonArray.length()) {
            list.add(jsonArray.getString(i))
        }
        list
    }

    // A missing or non-boolean value gives false.
    val partnerApp = try {
        miniAppObj.getBoolean("is_shopboxo")
    } catch (e: Throwable) {
        false
    }

    val maintenancePageUrl = try {
        miniAppObj.getString("maintenance_page_url")
    } catch (e: Throwable) {
        ""
    }

    val miniAppInfo = MiniAppInfo(
        name = miniAppName,
        description = miniAppDescription,
        logo = miniAppLogo,
        url = miniAppUrl,
        maintenancePageUrl = maintenancePageUrl,
        requiredFields = miniAppRequiredFields,
        partnerApp = partnerApp
    )

    val hostAppObj = rootObject.getJSONObject("hostapp")
    val hostAppName = hostAppObj.optString("name") ?: ""
    val hostAppLogo = hostAppObj.optString("logo") ?: ""
    val hostAppConsentText = hostAppObj.optString("consent_text") ?: ""
    // Consent is treated as enabled when the flag is absent, whereas is_consented below defaults
    // to false.
    val hostAppIsConsentEnabled = hostAppObj.optBoolean("is_consent_enabled", true)
    val hostAppMenuStyle = hostAppObj.optString("menu_style") ?: "default"

    val hostAppInfo = HostAppInfo(
        name = hostAppName,
        logo = hostAppLogo,
        consentText = hostAppConsentText,
        consentEnabled = hostAppIsConsentEnabled,
        menuStyle = hostAppMenuStyle
    )

    val consented = rootObject.optBoolean("is_consented", false)
    val script = rootObject.optString("script") ?: ""

    // json carries the untouched input string, so the raw configuration stays available next to
    // the parsed fields.
    return AppConfig(
        status = status,
        isBrandingVisible = brandingVisible,
        urlWhitelistingDisabled = urlWhitelistingDisabled,
        whiteListedUrls = whiteListedUrls,
        orientation = orientation,
        webviewFrameSize = webviewFrameSize,
        statusBarBackground = statusBarBackground,
        isWhiteLabel = whiteLabel,
        actionButtonsType = isFloatNavigation,
        actionButtonsTheme = actionButtonsTheme,
        json = json,
        colors = colors,
        isConsented = consented,
        miniAppInfo = miniAppInfo,
        hostAppInfo = hostAppInfo,
        script = script
    )
}
