/*
 * Serves a web miniapp's bridge calls: it returns settings and stored data, closes the host
 * activity, and opens another app. Each reply is built as a script string by the event builder and
 * run through evaluateJavascript, and the requestId ties it to the caller. launchApp reads options
 * from the request JSON, gets a builder through configureGarmevia, applies defaults and launch
 * options, then starts the app on this activity.
 */
package app.bridge

import app.bridge2.WebAppEventBuilder
import app.core.AppConfig
import app.core.AppManager
import app.core.GarmeviaBuilder
import app.core.LaunchOptions
import app.miniapp.MiniappViewModel
import app.remoteconfig.ThemeColors
import app.storage.AboutPresenter
import com.garmevia.ui.main.GarmeviaActivity
import app.util.JsonMapper
import org.json.JSONObject
import app.jsapi.AppLaunchInterface

class AppLauncher(
    private val activity: GarmeviaActivity,
    private val viewModel: MiniappViewModel,
    private val JS: WebAppEventBuilder,
    private val storage: AboutPresenter,
    private val evaluateJavascript: (String) -> Unit,
    private val garmevia: AppManager
) : AppLaunchInterface {

    override fun sendUserInfo(requestId: String) {
        evaluateJavascript(
            JS.getMiniappSettings(
                requestId,
                viewModel.miniappSettings,
                viewModel.miniapp.launchOptions
            )
        )
    }

    /**
     * A missing stored value for the current appId is sent as an empty string rather than null.
     */
    override fun sendStorageValue(requestId: String) {
        val value = storage.getStorageValue(viewModel.appId)
        evaluateJavascript(
            JS.getInitData(
                requestId,
                value ?: "",
                viewModel
            )
        )
    }

    override fun close() {
        activity.finish()
    }

    /**
     * Absent keys fall back as follows: data and extra_params become empty maps, url_suffix
     * becomes empty, save_state and is_splash_enabled become true, and theme becomes SYSTEM.
     */
    override fun launchApp(appId: String, json: JSONObject) {
        val data =
            json.optJSONObject("data")?.let { JsonMapper.toMap(it) }
                ?: emptyMap()
        val urlSuffix = json.optString("url_suffix", "")
        val saveState = json.optBoolean("save_state", true)
        val isSplashEnabled = json.optBoolean("is_splash_enabled", true)
        val extraParams = json.optJSONObject("extra_params")?.let { JsonMapper.toExtraParams(it) }
            ?: emptyMap()
        // If a colors object is present, all three keys must exist, since getString throws when
        // one is missing and the launch stops there.
        val colors = json.optJSONObject("colors")?.let {
            ThemeColors(
                primaryColor = it.getString("primary_color"),
                secondaryColor = it.getString("secondary_color"),
                tertiaryColor = it.getString("tertiary_color")
            )
        }
        // Matching is exact, so "dark" gives DARK, while "Dark" or a missing key (optString
        // returns an empty string) gives SYSTEM.
        val theme = when (json.optString("theme")) {
            "dark" -> AppConfig.Theme.DARK
            "light" -> AppConfig.Theme.LIGHT
            else -> AppConfig.Theme.SYSTEM
        }
        configureGarmevia(
            appId
        )
            .setDefaults(data)
            .launch(
                LaunchOptions.LaunchOptionsBuilder()
                    .setTheme(theme)
                    .setSplashEnabled(isSplashEnabled)
                    .setSaveState(saveState)
                    .apply {
                        colors?.let {
                            setColors(
                                primaryColor = it.primaryColor,
                                secondaryColor = it.secondaryColor,
                                tertiaryColor = it.tertiaryColor
                            )
                        }
                        // The timeout comes from the current miniapp's own launch options, not
                        // from the request JSON, and is set only when both are non-null.
                        viewModel.miniapp.launchOptions?.timeout?.let {
                            timeout(it.toInt())
                        }
                    }
                    .setExtraParams(extraParams)
                    .setUrlSuffix(urlSuffix)
                    .build()
            )
            .start(activity)
    }

    /**
     * Gets or creates the builder for appId and passes it the current miniapp's client and payment
     * handler, with the listener, error, close and ready handlers set to null; the miniapp's
     * prepare, reset, sync and validate calls run between these steps in that order.
     */
    private fun configureGarmevia(
        appId: String
    ): GarmeviaBuilder {
        return garmevia.getOrCreateApp(appId)
            .apply { viewModel.miniapp.prepare() }
            .setListener(null)
            .setClient(viewModel.miniapp.client)
            .setPaymentHandler(viewModel.miniapp.paymentHandler)
            .apply { viewModel.miniapp.reset() }
            .setErrorHandler(null)
            .apply { viewModel.miniapp.sync() }
            .setCloseHandler(null)
            .apply { viewModel.miniapp.validate() }
            .setReadyHandler(null)
    }
}
