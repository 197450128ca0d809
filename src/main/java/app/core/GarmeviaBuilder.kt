/*
 * Builds one mini app's setup through chained setters. start registers the builder under its appId
 * with AppManager and opens GarmeviaActivity for it. The host's setAuthCode and completePayment
 * calls are forwarded to the listeners held in loginTokenListener and paymentResultListener, and
 * dispose clears both and drops the registration.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.model2.PaymentRequest
import com.garmevia.ui.main.GarmeviaActivity

/**
 * One mini app as the host app sets it up: its data, launch options and the host's auth, payment
 * and custom event hand-offs. start opens it in its own task; the open screen takes over the login
 * token and the payment results.
 */
class GarmeviaBuilder(val appId: String) {

    /**
     * The host signs the user in for the mini app and answers with setAuthCode.
     */
    fun interface AuthListener {
        fun onAuthRequested(activity: Activity, miniapp: GarmeviaBuilder)
    }

    /**
     * The host takes a payment the mini app asked for and answers with completePayment.
     */
    fun interface PaymentHandler {
        fun handle(activity: Activity, miniapp: GarmeviaBuilder, paymentRequest: PaymentRequest)
    }

    /**
     * The host takes a custom event the mini app's page sent, as the script that hands it to a page.
     */
    fun interface CustomEventListener {
        fun onCustomEvent(activity: Activity, miniapp: GarmeviaBuilder, event: String)
    }

    var data: Map<String, Any>? = null
        private set
    var launchOptions: LaunchOptions? = null
        private set
    var client: Any? = null
        private set
    var authListener: AuthListener? = null
        private set
    var paymentHandler: PaymentHandler? = null
        private set

    /**
     * True while this mini app's screen exists.
     */
    var isActive: Boolean = false
        /**
         * Code in this class never changes it; only code in this module can.
         */
        internal set

    private var listener: CustomEventListener? = null
    private var errorHandler: Any? = null
    private var closeHandler: Any? = null
    private var readyHandler: Any? = null
    private var loginTokenListener: ((String) -> Unit)? = null
    /**
     * Assigned from elsewhere in the module; completePayment forwards through it.
     */
    internal var paymentResultListener: ((PaymentRequest) -> Unit)? = null

    fun setDefaults(data: Map<String, Any>): GarmeviaBuilder {
        this.data = data
        return this
    }

    fun launch(launchOptions: LaunchOptions): GarmeviaBuilder {
        this.launchOptions = launchOptions
        return this
    }

    fun setListener(listener: CustomEventListener?): GarmeviaBuilder {
        this.listener = listener
        return this
    }

    fun setClient(client: Any?): GarmeviaBuilder {
        this.client = client
        return this
    }

    fun setAuthListener(authListener: AuthListener?): GarmeviaBuilder {
        this.authListener = authListener
        return this
    }

    fun setPaymentHandler(paymentHandler: PaymentHandler?): GarmeviaBuilder {
        this.paymentHandler = paymentHandler
        return this
    }

    fun setErrorHandler(errorHandler: Any?): GarmeviaBuilder {
        this.errorHandler = errorHandler
        return this
    }

    fun setCloseHandler(closeHandler: Any?): GarmeviaBuilder {
        this.closeHandler = closeHandler
        return this
    }

    fun setReadyHandler(readyHandler: Any?): GarmeviaBuilder {
        this.readyHandler = readyHandler
        return this
    }

    /**
     * Unlike the setters above, it returns Unit and so ends a chain; a later call replaces the
     * earlier listener.
     */
    fun setLoginTokenListener(listener: (String) -> Unit) {
        loginTokenListener = listener
    }

    /**
     * The auth code the host got for the user; the open screen logs the mini app in with it.
     */
    fun setAuthCode(authCode: String) {
        // With no listener, such as before one is registered or after dispose, the auth code is
        // dropped.
        loginTokenListener?.invoke(authCode)
    }

    /**
     * Sends the host's result of a payment back to the mini app's page.
     */
    fun completePayment(paymentRequest: PaymentRequest) {
        // The payment result is likewise dropped when no listener is set.
        paymentResultListener?.invoke(paymentRequest)
    }

    /**
     * Opens the mini app, or brings its task back when it is already open.
     */
    fun start(activity: Activity) {
        // The builder is registered before the activity starts so the screen can find it by the
        // appId extra. A second start with the same id replaces the earlier entry.
        AppManager.pendingApps[appId] = this
        // The data uri, for example miniapp:abc for appId abc, makes each id its own document.
        // With FLAG_ACTIVITY_NEW_DOCUMENT and no multiple-task flag, an open task for that uri is
        // brought forward.
        activity.startActivity(
            Intent(activity, GarmeviaActivity::class.java)
                .setData(Uri.fromParts("miniapp", appId, null))
                .putExtra(GarmeviaActivity.EXTRA_APP_ID, appId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        )
    }

    fun getState(): LaunchOptions? = launchOptions

    fun prepare() = Unit

    fun reset() = Unit

    fun sync() = Unit

    fun validate() = Unit

    /**
     * Without a listener the event is ignored.
     */
    fun dispatchCustomEvent(activity: Activity, event: String) {
        listener?.onCustomEvent(activity, this, event)
    }

    /**
     * Forgets this mini app once its screen is gone.
     */
    fun dispose() {
        // Clearing the listeners first means a late auth code or payment result is ignored;
        // authListener and paymentHandler stay set.
        loginTokenListener = null
        paymentResultListener = null
        AppManager.removeApp(appId)
    }
}
