/*
 * Runs a mini app inside a WebView in a fixed order. onCreate builds the view model for the
 * intent's app id, creates every native bridge and registers them all in one router that page
 * script can call, then waits. The page URL is loaded only when the view model's verification data
 * reports VERIFIED, and every failure state shows the error view with a retry that restarts
 * verification. Scripts sent to the page always go through one helper that posts to the WebView.
 * Results from started activities come back through onActivityResult, and onDestroy undoes the
 * wiring.
 */
package com.garmevia.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.bridge.AppLauncher
import app.bridge.CallbackBridge
import app.bridge.GarmeviaAuthBridge
import app.bridge.GarmeviaClipboardBridge
import app.bridge.GarmeviaCustomEventBridge
import app.bridge.GarmeviaPageController
import app.bridge.HapticFeedbackController
import app.bridge.LocationBridge
import app.bridge.PaymentBridge
import app.bridge.SensorBridge
import app.bridge.SystemBridge
import app.bridge2.WebAppEventBuilder
import app.bridge3.AuthJsInterface
import app.bridge3.ClipboardJsInterface
import app.bridge3.FileBridge
import app.bridge3.JsBridgeRouter
import app.bridge3.MessageDispatcher
import app.bridge3.PayloadBridge
import app.bridge3.RequestBridge
import app.bridge3.RequestDispatcher
import app.bridge3.SessionDispatcher
import app.bridge3.StatusDispatcher
import app.bridge3.StorageBridge
import app.bridge3.UiJsInterface
import app.bridge3.VibrationJsInterface
import app.core.AppManager
import app.dialogs.StyleBottomSheet
import app.extensions.bindView
import app.miniapp.CustomTabsLauncher
import app.miniapp.MiniappViewModel
import app.nordavio.android.R
import app.state.VerificationState
import app.util.ForResultLauncher
import app.util.PermissionRequester
import com.garmevia.ui.about.MiniappAboutActivity
import com.garmevia.ui.settings.MiniappSettingsActivity
import com.garmevia.ui.view.ActionButtonsView
import com.garmevia.ui.view.ErrorView
import com.garmevia.ui.view.FloatingActionButtonsView
import core.GetCurrencyUseCase

/**
 * Hosts one mini app: checks its settings, loads its page in a WebView and answers the page's
 * bridge calls. Started by GarmeviaBuilder.start with the app id in EXTRA_APP_ID.
 */
class GarmeviaActivity : AppCompatActivity() {

    /**
     * A missing extra gives an empty id, which still reaches the view model and every dispatcher.
     */
    private val appId: String by lazy { intent.getStringExtra(EXTRA_APP_ID).orEmpty() }
    /**
     * Each call to the provider builds a new object, so lazy keeps one instance shared by the view
     * model and the bridges.
     */
    private val storage by lazy { GetCurrencyUseCase.aboutPresenter() }
    private val permissionsStorage by lazy { GetCurrencyUseCase.permissionsStorage() }

    /**
     * The initializer runs only when this activity's store has no view model yet, so after
     * recreation the existing one and its app id are reused.
     */
    internal val viewModel: MiniappViewModel by viewModels {
        viewModelFactory {
            initializer {
                MiniappViewModel(appId, GetCurrencyUseCase.apiClient(), storage, permissionsStorage, AppManager, applicationContext)
            }
        }
    }

    private val webView: WebView by bindView(R.id.garmevia_web_view)
    private val errorView: ErrorView by bindView(R.id.garmevia_error_view)
    private val actionButtons: ActionButtonsView by bindView(R.id.action_buttons)
    private val floatingButtons: FloatingActionButtonsView by bindView(R.id.floating_button)
    /**
     * Kept as a Lazy rather than a delegate, so onDestroy can unbind only when a link was actually
     * opened.
     */
    private val customTabs = lazy { CustomTabsLauncher(this) }

    /**
     * Assigned in onCreate and used by the result, permission and destroy callbacks, so these
     * fields must not be read before onCreate runs.
     */
    private lateinit var forResult: ForResultLauncher
    private lateinit var permissions: PermissionRequester
    private lateinit var pageController: GarmeviaPageController
    private lateinit var authBridge: GarmeviaAuthBridge
    private lateinit var sensorBridge: SensorBridge

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_garmevia)
        val miniapp = viewModel.miniapp
        // Set back to false in onPause, but only when the activity is finishing.
        miniapp.isActive = true

        // Every dispatcher gets this same main-thread handler.
        val handler = Handler(Looper.getMainLooper())
        val js = WebAppEventBuilder(AppManager)
        // Posting to the WebView runs the script on the UI thread, whatever thread the caller is
        // on, as WebView.evaluateJavascript requires; the script's result is discarded.
        val evaluateJavascript: (String) -> Unit = { script -> webView.post { webView.evaluateJavascript(script, null) } }
        forResult = ForResultLauncher(this)
        permissions = PermissionRequester(this)
        pageController = GarmeviaPageController(this, viewModel, js, permissionsStorage, forResult, evaluateJavascript)
        authBridge = GarmeviaAuthBridge(this, viewModel, js, storage, permissionsStorage, evaluateJavascript)
        sensorBridge = SensorBridge(this, js, evaluateJavascript)
        // One object holds all twelve dispatchers, so the page sees every native feature under a
        // single global name.
        val router = JsBridgeRouter(
            UiJsInterface(appId, handler, pageController),
            SessionDispatcher(appId, handler, AppLauncher(this, viewModel, js, storage, evaluateJavascript, AppManager), AppManager),
            AuthJsInterface(appId, handler, authBridge, AppManager),
            PayloadBridge(appId, handler, CallbackBridge(viewModel, js, evaluateJavascript)),
            MessageDispatcher(appId, handler, GarmeviaCustomEventBridge(this, viewModel, js), AppManager),
            ClipboardJsInterface(appId, handler, GarmeviaClipboardBridge(this, js, evaluateJavascript)),
            VibrationJsInterface(appId, handler, HapticFeedbackController(this)),
            StorageBridge(appId, handler, app.bridge.StorageBridge(this, js, viewModel, evaluateJavascript)),
            RequestDispatcher(appId, handler, LocationBridge(this, viewModel, permissionsStorage, permissions, js, forResult, evaluateJavascript)),
            RequestBridge(appId, handler, sensorBridge),
            FileBridge(appId, handler, SystemBridge(this, permissions, js, evaluateJavascript)),
            StatusDispatcher(appId, handler, PaymentBridge(this, viewModel), AppManager),
        )
        // Set before anything is loaded; the first load happens later, in onVerification.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Links outside the settings' list open outside the mini app.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning false lets the WebView load an allowed URL itself.
                if (viewModel.isUrlAllowed(request.url.toString())) return false
                // Any other URL opens in a custom tab, and returning true cancels the in-page
                // navigation.
                customTabs.value.launch(request.url.toString())
                return true
            }
        }
        // Added before the first loadUrl, because WebView exposes an injected object only to pages
        // loaded after it is added.
        webView.addJavascriptInterface(router, JS_INTERFACE)
        // Payment results reach the page as the script built by js.pay; onDestroy clears this
        // listener.
        miniapp.paymentResultListener = { payment -> evaluateJavascript(js.pay(payment)) }

        pageController.bindListeners()
        pageController.attachContentView(webView)
        actionButtons.setOnCloseClickListener { finish() }
        floatingButtons.setOnCloseClickListener { finish() }
        actionButtons.setOnMoreClickListener { showMenu() }
        floatingButtons.setOnMoreClickListener { showMenu() }
        // Always enabled, so back never skips onNavigationClick.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onNavigationClick()
        })

        // All three observers are tied to this activity's lifecycle; login changes go straight to
        // the auth bridge.
        viewModel.verificationData.observe(this, ::onVerification)
        viewModel.statusData.observe(this, authBridge::onLoginStateChanged)
        // Unlike the verification errors, this error's only action closes the mini app.
        viewModel.errorData.observe(this) { message -> errorView.showErrorText(message) { finish() } }
    }

    /**
     * Back in the page's history first, then out of the mini app.
     */
    fun onNavigationClick() {
        if (webView.canGoBack()) webView.goBack() else finish()
    }

    private fun onVerification(state: VerificationState) {
        // One retry for every failure state; it restarts verification, which reports through
        // verificationData again.
        val retry = { viewModel.startRefresh() }
        when (state.status) {
            // Leaves the current views as they are until a final state arrives.
            VerificationState.Status.LOADING -> Unit
            VerificationState.Status.VERIFIED -> {
                errorView.visibility = android.view.View.GONE
                // The orientation from the settings is applied before the page starts loading.
                requestedOrientation = viewModel.getOrientation()
                pageController.collapseAppBar()
                webView.loadUrl(viewModel.buildUrl())
            }
            VerificationState.Status.UNVERIFIED -> errorView.showUnavailableError(retry)
            VerificationState.Status.NETWORK_ERROR -> errorView.showInternetError(retry)
            // A null message shows as empty text, still with the retry.
            VerificationState.Status.ERROR -> errorView.showErrorText(state.message.orEmpty(), retry)
            VerificationState.Status.UNKNOWN_ERROR -> errorView.showDefaultError(retry)
        }
    }

    /**
     * The more button's sheet: about, settings and reload of this mini app.
     */
    private fun showMenu() {
        // Any exception thrown while reading the settings chain falls back to the style "default".
        val style = runCatching { viewModel.miniappSettings.hostAppInfo.menuStyle }.getOrDefault("default")
        StyleBottomSheet(style, false, true, true).apply {
            setFirstActionListener { startActivity(appIntent(MiniappAboutActivity::class.java)) }
            setSecondActionListener {
                // Started for a result so that a revoked consent can be acted on in
                // onActivityResult.
                this@GarmeviaActivity.startActivityForResult(appIntent(MiniappSettingsActivity::class.java), SETTINGS_REQUEST_CODE)
            }
            setThirdActionListener { viewModel.startRefresh() }
        }.show(supportFragmentManager, "garmevia_menu")
    }

    /**
     * The about and settings screens get the same app id as this one.
     */
    private fun appIntent(screen: Class<*>) = Intent(this, screen).putExtra(EXTRA_APP_ID, appId)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Settings results stop here: anything other than revoke=true, including a null data
        // intent, is ignored and never reaches forResult or super.
        if (requestCode == SETTINGS_REQUEST_CODE) {
            // A revoked consent logs the page out, so it is loaded again without the token.
            if (data?.getBooleanExtra("revoke", false) == true) viewModel.startRefresh()
        } else if (!forResult.handleResult(requestCode, resultCode, data)) {
            // Reached only for codes that the launcher did not claim.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded after super, so the requester can resolve its pending request.
        this.permissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
        // A plain pause leaves the mini app marked active.
        if (isFinishing) viewModel.miniapp.isActive = false
    }

    override fun onDestroy() {
        // Teardown runs before super: sensors stop, the page loses the bridge, a bound custom tab
        // is released and the payment listener is dropped.
        sensorBridge.stopAll()
        webView.removeJavascriptInterface(JS_INTERFACE)
        if (customTabs.isInitialized()) customTabs.value.unbind()
        viewModel.miniapp.paymentResultListener = null
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // After the activity closes, the host app's task is brought back to the front.
        AppManager.moveAppTaskToFront()
    }

    companion object {
        const val EXTRA_APP_ID = "garmevia_app_id"

        /**
         * The name the page calls the bridge under, e.g. GarmeViaJSBridge.GarmeViaWebAppLogin(body).
         */
        const val JS_INTERFACE = "GarmeViaJSBridge"
        /**
         * Must differ from any code ForResultLauncher uses, since results with this code are
         * handled first and never reach it.
         */
        private const val SETTINGS_REQUEST_CODE = 4407
    }
}
