/*
 * Connects UI requests from a web page to the activity's native views and dialogs, and reports
 * results back to the page by running JavaScript strings built by jsFunctions through
 * evaluateJavascript. The views come from the activity through bindView delegates on view ids. The
 * host calls bindListeners and attachContentView, and both queue their app bar work with
 * appBar.post, so that work runs later on the UI thread. A camera request opens the QR scanner
 * directly when the permission is already stored; otherwise a permission dialog comes first.
 */
package app.bridge

import android.graphics.Color
import android.view.View
import app.bridge2.WebAppEventBuilder
import app.dialogs.showActionSheet
import app.dialogs.showAlertDialog
import app.dialogs.AppFeature
import app.dialogs.CountdownDialog
import app.dialogs.PermissionDialog
import app.events.UiEvents
import app.extensions.applyColorOverride
import app.extensions.bindView
import app.common.visibility.setVisible
import app.launcher.ColorOverride
import app.util.ForResultLauncher
import app.miniapp.MiniappViewModel
import app.model2.AlertRequest
import app.model2.BooleanPair
import app.model2.SheetContent
import app.remoteconfig.ActionButtonPosition
import app.resources.R
import app.storage.PermissionsStorage
import com.garmevia.js.params.NavigationBar
import com.garmevia.js.params.TabBar
import com.garmevia.ui.main.GarmeviaActivity
import com.garmevia.ui.view.ActionButtonsView
import com.garmevia.ui.view.GarmeviaAppBar
import com.garmevia.ui.view.BottomTabLayout
import com.garmevia.ui.view.FloatingActionButtonsView

class GarmeviaPageController(
    private val activity: GarmeviaActivity,
    private val viewModel: MiniappViewModel,
    private val jsFunctions: WebAppEventBuilder,
    private val permissionsStorage: PermissionsStorage,
    private val forResult: ForResultLauncher,
    private val evaluateJavascript: (String) -> Unit,
) : UiEvents {

    /**
     * Built on first access, and setFullscreen is its only user here, so no CountdownDialog is
     * created until fullscreen is first toggled.
     */
    private val bridge by lazy { CountdownDialog(activity) }

    private val appBar: GarmeviaAppBar by activity.bindView(R.id.appbar)

    private fun applyAppBarVisibility() {
        // When the view model reports not allowed, the app bar keeps its current colours and the
        // domain override is skipped.
        if (viewModel.getIsAllowed()) {
            appBar.applyColorOverride(ColorOverride.Domain.current())
        }
    }

    private fun checkPermissionAndPick() {
        // A null scan result reports failure to the page, and any other result is passed back as
        // the QR code result.
        forResult.scanQrCode { result ->
            when (result) {
                null -> evaluateJavascript(jsFunctions.openQrCodeReaderFailed())
                else -> evaluateJavascript(jsFunctions.openQrCodeReaderResult(result))
            }
        }
        // Runs right after the scan is launched, whatever the result turns out to be, so later
        // requestCameraPermissionOrShow calls for this appId skip the dialog.
        permissionsStorage.setCameraPermission(viewModel.appId, true)
    }

    private val rootView: View by activity.bindView(R.id.sv_parent)
    private val tabBar: BottomTabLayout by activity.bindView(R.id.bbn)
    private val actionButtons: ActionButtonsView by activity.bindView(R.id.action_buttons)
    private val floatingButtons: FloatingActionButtonsView by activity.bindView(R.id.floating_button)

    // ---- wiring ------------------------------------------------------------

    private fun applyContentView(contentView: View) {
        // The app bar receives the content view together with the allowed flag and background
        // colour, and its navigation click is forwarded to the activity.
        appBar.attach(contentView, viewModel.getIsAllowed(), viewModel.getBackgroundColor())
        appBar.setNavigationOnClickListener { activity.onNavigationClick() }
    }

    private fun onClickTab(index: Int) {
        evaluateJavascript(jsFunctions.tabBarItemClick(index))
    }

    fun bindListeners() {
        // The colour override waits for the posted runnable, while tab click forwarding below is
        // registered at once.
        appBar.post { applyAppBarVisibility() }

        tabBar.tabClickListener = { index -> onClickTab(index) }
    }

    fun collapseAppBar() = appBar.enable()

    // ---- UiEvents implementation ------------------------------------------

    override fun setImages(images: List<String>) {
        forResult.viewImages(images) { result: Boolean ->
            evaluateJavascript(jsFunctions.showImages(result))
        }
    }

    override fun setActionButtons(actionButton: BooleanPair) {
        // A null first value leaves the style of both button views unchanged, while a non-null one
        // is applied to both.
        actionButton.first?.let<Boolean, Unit> { style ->
            actionButtons.setStyle(style)
            floatingButtons.set(style)
        }
        actionButton.second?.let<Boolean, Unit> { enable ->
            val v = if (viewModel.miniappSettings.actionButtonsType == ActionButtonPosition.FLOATING) {
                floatingButtons
            } else {
                actionButtons
            }
            v.setVisible(enable)
        }
    }

    override fun setTabBar(tabBar: TabBar) = this.tabBar.set(tabBar)

    override fun showAlert(alert: AlertRequest) {
        // The id and index reported by the dialog callback are sent back to the page unchanged.
        alert.showAlertDialog(activity) { id, index ->
            evaluateJavascript(
                jsFunctions.showAlert(id, index)
            )
        }
    }

    override fun setBackgroundColor2(color: String) {
        // A string Color.parseColor cannot parse, such as an empty string, leaves the background
        // unchanged.
        runCatching { Color.parseColor(color) }.onSuccess { rootView.setBackgroundColor(it) }
    }

    override fun setFullscreen(enable: Boolean) {
        bridge.setDialogVisible(enable)
    }

    override fun setNavigationBar(navigationBar: NavigationBar) {
        appBar.set(navigationBar)
    }

    override fun setNavigationColor(color: String) {
        // The parse only checks the string; the original string is what goes to NavigationBar, so
        // "#FF0000" is passed through and an unparsable value changes nothing.
        runCatching { Color.parseColor(color) }.onSuccess { appBar.set(NavigationBar(background = color)) }
    }

    override fun requestCameraPermissionOrShow() {
        // After a grant, checkPermissionAndPick stores the permission, so this check succeeds on
        // the next request.
        if (permissionsStorage.hasCameraPermission(viewModel.appId)) {
            checkPermissionAndPick()
        } else {
            PermissionDialog(
                viewModel.miniappSettings.miniAppInfo.name,
                AppFeature.CAMERA
            )
                .onGranted {
                    checkPermissionAndPick()
                }
                .onDenied {
                    // A denial sends the same failure script as a null scan result, so the page
                    // gets one failure signal for both cases.
                    evaluateJavascript(jsFunctions.openQrCodeReaderFailed())
                }.show(activity.supportFragmentManager, "permission_dialog")
        }
    }

    override fun showActionSheet(actionSheet: SheetContent) {
        actionSheet.showActionSheet(activity) { index ->
            evaluateJavascript(
                jsFunctions.actionSheetItemClick(
                    index
                )
            )
        }
    }

    fun attachContentView(contentView: View) {
        // Posted so that attaching happens from the app bar's message queue on the UI thread.
        appBar.post { applyContentView(contentView) }
    }
}
