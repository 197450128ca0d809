package app.remoteconfig

class AppConfig(
    val status: AppStatus,
    val brandingVisible: Boolean,
    val urlWhitelistingDisabled: Boolean,
    val whiteListedUrls: List<String>,
    val webviewFrameSize: Int,
    val orientation: Int,
    val whiteLabel: Boolean,
    val actionButtonPosition: ActionButtonPosition,
    val actionButtonsTheme: ActionButtonsTheme,
    val statusBarBackground: String,
    val colors: ThemeColors,
    val consented: Boolean,
    val miniappInfo: MiniAppInfo,
    val hostappInfo: HostAppInfo,
    val script: String,
    val json: String,
) {
    val isFullScreenFrame: Boolean
        get() = webviewFrameSize == 1
}
