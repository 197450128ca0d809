/*
 * Bridges web-page login and logout requests to the host app, asking for user consent first when
 * the host enables it and the miniapp lacks the user-info permission. A request either opens the
 * consent sheet or goes straight to the auth listener and a countdown dialog. The outcome arrives
 * later through onLoginStateChanged, which saves any token and answers the page with the stored
 * request id.
 */
package app.bridge

import app.bridge2.WebAppEventBuilder
import app.dialogs.AuthorizationBottomSheet
import app.dialogs.CountdownDialog
import app.dialogs.MessageBottomSheet
import app.handler.GarmeviaLoginHandler
import app.state.LoginState
import app.miniapp.MiniappViewModel
import app.storage.AboutPresenter
import app.storage.PermissionsStorage
import com.garmevia.ui.main.GarmeviaActivity
import org.json.JSONObject

class GarmeviaAuthBridge(
    private val activity: GarmeviaActivity,
    private val viewModel: MiniappViewModel,
    private val jsFunctions: WebAppEventBuilder,
    private val storage: AboutPresenter,
    private val permissionsStorage: PermissionsStorage,
    private val evaluateJavascript: (script: String) -> Unit
) : GarmeviaLoginHandler {

    /**
     * Blocks a second consent flow from starting while one is still open. It is cleared before the
     * countdown dialog appears and again on every state change.
     */
    private var loginInProgress: Boolean = false
    /**
     * Holds the id of the most recent request and is overwritten even when a flow is already
     * running. onLoginStateChanged answers under this id, not the one that started the flow.
     */
    private var requestId: String = ""
    /**
     * The dialog is built on first use and reused afterwards for both showing and hiding.
     */
    private val loginDialog = lazy {
        CountdownDialog(activity)
    }

    override fun handleLoginRequest(requestId: String, message: String, requestedData: List<Any?>) {
        this.requestId = requestId
        if (!loginInProgress) {
            loginInProgress = true
            // Ask the user for consent first unless this miniapp was already authorized
            if (viewModel.miniappSettings.hostAppInfo.consentEnabled && !permissionsStorage.hasUserInfoPermission(viewModel.appId)) {
                val authorizationSheet = AuthorizationBottomSheet(viewModel.miniappSettings)
                // Declining answers the page with failure right away, using the id captured for
                // this request.
                authorizationSheet.setDismissListener {
                    loginInProgress = false
                    evaluateJavascript(jsFunctions.login(requestId, false))
                }
                // Accepting only starts authentication; success or failure is reported later
                // through onLoginStateChanged.
                authorizationSheet.setAllowListener {
                    viewModel.miniapp.authListener?.onAuthRequested(activity, viewModel.miniapp)
                    authorizationSheet.dismiss()
                    loginInProgress = false
                    loginDialog.value.setDialogVisible(true)
                }
                authorizationSheet.show(activity.supportFragmentManager, null)
            } else {
                viewModel.miniapp.authListener?.onAuthRequested(activity, viewModel.miniapp)
                loginInProgress = false
                loginDialog.value.setDialogVisible(true)
            }
        }
    }

    /**
     * The stored token is cleared before the page is told that logout is done.
     */
    override fun logout(requestId: String) {
        storage.clearToken(viewModel.appId)
        evaluateJavascript(jsFunctions.logout(requestId))
    }

    fun onLoginStateChanged(loginState: LoginState) {
        loginInProgress = false
        when (loginState.status) {
            LoginState.Status.SUCCESS -> {
                // If the data is not JSON or has no "token" key, runCatching yields null and
                // nothing is saved. Success is still reported to the page with the raw data.
                runCatching {
                    JSONObject(loginState.data).getString("token")
                }.getOrNull()?.let { token ->
                    storage.saveToken(viewModel.appId, token)
                }
                evaluateJavascript(jsFunctions.login(requestId, true, loginState.data))
            }
            LoginState.Status.ERROR -> {
                // On error the page gets its failure reply only after the user dismisses the
                // message sheet.
                val messageSheet = MessageBottomSheet(viewModel.miniappSettings, loginState.message)
                messageSheet.setDismissListener {
                    evaluateJavascript(jsFunctions.login(requestId, false, loginState.data))
                }
                messageSheet.show(activity.supportFragmentManager, null)
            }
            // LOADING shows the countdown dialog and IDLE hides it; any other status changes
            // nothing beyond clearing the flag.
            LoginState.Status.LOADING -> loginDialog.value.setDialogVisible(true)
            LoginState.Status.IDLE -> loginDialog.value.setDialogVisible(false)
            else -> {}
        }
    }
}
