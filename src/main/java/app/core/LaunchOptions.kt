/*
 * Holds an immutable set of options for opening a mini app. The builder starts from defaults, and
 * each setter overwrites one value and returns the builder. build passes the current values into a
 * new LaunchOptions, so one builder can produce several, each reflecting the values at that call.
 */
package app.core

import app.remoteconfig.ThemeColors

/**
 * How one mini app is opened. Built only through LaunchOptionsBuilder; path and queryParams are
 * appended to the mini app's url, and saveState keeps its task after it closes.
 */
class LaunchOptions private constructor(
    val theme: AppConfig.Theme,
    val isSplashEnabled: Boolean,
    val saveState: Boolean,
    val themeColors: ThemeColors?,
    val timeout: Int?,
    val queryParams: Map<String, String?>?,
    val path: String?,
) {
    /**
     * Returns exactly saveState.
     */
    fun isRetained(): Boolean = saveState

    class LaunchOptionsBuilder {
        /**
         * These are the defaults when a setter is never called: system theme, splash shown, state
         * saved, and null colours, timeout, params and path.
         */
        private var theme: AppConfig.Theme = AppConfig.Theme.SYSTEM
        private var isSplashEnabled: Boolean = true
        private var saveState: Boolean = true
        private var themeColors: ThemeColors? = null
        private var timeout: Int? = null
        private var queryParams: Map<String, String?>? = null
        private var path: String? = null

        fun setTheme(theme: AppConfig.Theme): LaunchOptionsBuilder {
            this.theme = theme
            return this
        }

        fun setSplashEnabled(enabled: Boolean): LaunchOptionsBuilder {
            this.isSplashEnabled = enabled
            return this
        }

        fun setSaveState(saveState: Boolean): LaunchOptionsBuilder {
            this.saveState = saveState
            return this
        }

        /**
         * The three colour strings are wrapped as given, with no parsing here.
         */
        fun setColors(primaryColor: String, secondaryColor: String, tertiaryColor: String): LaunchOptionsBuilder {
            this.themeColors = ThemeColors(primaryColor, secondaryColor, tertiaryColor)
            return this
        }

        /**
         * The value is in seconds and stored unchanged; it is null when never set.
         */
        fun timeout(seconds: Int): LaunchOptionsBuilder {
            this.timeout = seconds
            return this
        }

        /**
         * A later call replaces the earlier map rather than merging, and null values are allowed.
         */
        fun setExtraParams(extraParams: Map<String, String?>): LaunchOptionsBuilder {
            this.queryParams = extraParams
            return this
        }

        fun setUrlSuffix(urlSuffix: String): LaunchOptionsBuilder {
            this.path = urlSuffix
            return this
        }

        fun build(): LaunchOptions =
            LaunchOptions(theme, isSplashEnabled, saveState, themeColors, timeout, queryParams, path)
    }
}
