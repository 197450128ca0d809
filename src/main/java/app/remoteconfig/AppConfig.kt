/*
 * Holds one parsed remote configuration built by String.parse, with json keeping the raw input
 * text alongside the decoded fields.
 */
package app.remoteconfig

class AppConfig(
    val status: AppStatus,
    val isBrandingVisible: Boolean,
    val urlWhitelistingDisabled: Boolean,
    val whiteListedUrls: List<String>,
    val webviewFrameSize: Int,
    val orientation: Int,
    val isWhiteLabel: Boolean,
    val actionButtonsType: ActionButtonPosition,
    val actionButtonsTheme: ActionButtonsTheme,
    val statusBarBackground: String,
    val colors: ThemeColors,
    val isConsented: Boolean,
    val miniAppInfo: MiniAppInfo,
    val hostAppInfo: HostAppInfo,
    val script: String,
    val json: String,
) {
    /**
     * Only a frame-size code of exactly 1 counts as full screen; 0 or any other value does not.
     */
    val isFullScreenFrame: Boolean
        get() = webviewFrameSize == 1
}
