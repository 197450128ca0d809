/*
 * Holds one immutable set of app settings, built only through the nested Builder. The Builder
 * starts every option at a default, lets callers overwrite some of them with chained setters, and
 * copies the current values into a new AppConfig on build(). The Builder has no setter for appKey,
 * theme, isStrictMode, isSilent or the timeout, so build() always passes their initial values.
 * sandboxMode, isStaging, userReference and cacheSeconds are not passed at all and keep their
 * constructor defaults.
 */
package app.core

class AppConfig private constructor(
    val clientId: String,
    val appKey: String,
    val isLoggingEnabled: Boolean,
    val theme: Theme,
    val isRetryEnabled: Boolean,
    val isStrictMode: Boolean,
    val isSilent: Boolean,
    val isCacheResults: Boolean,
    val isAnimated: Boolean,
    val isVerbose: Boolean,
    val isPromptEnabled: Boolean,
    val timeoutSeconds: Int,
    val language: String,
    val sandboxMode: Boolean = false,
    val isStaging: Boolean = false,
    val userReference: String = "",
    val cacheSeconds: Int = 300
) {
    enum class Theme { DARK, LIGHT, SYSTEM }

    /**
     * Each setter stores one value and returns the same Builder, so calls chain and a later call
     * to the same setter overwrites an earlier one.
     */
    class Builder {
        private var clientId: String = ""
        private var appKey: String = ""
        /**
         * Defaults used when no setter is called: logging, animation, verbose and prompt are on;
         * retry, strict, silent and caching are off; the theme is SYSTEM, the language "en" and
         * the timeout 60 seconds.
         */
        private var isLoggingEnabled: Boolean = true
        private var isRetryEnabled: Boolean = false
        private var isStrictMode: Boolean = false
        private var theme: Theme = Theme.SYSTEM
        private var isSilent: Boolean = false
        private var isCacheResults: Boolean = false
        private var isAnimated: Boolean = true
        private var isVerbose: Boolean = true
        private var isPromptEnabled: Boolean = true
        private var lang: String = "en"
        private var timeoutInSeconds: Int = 60

        fun setRetryEnabled(retry: Boolean): Builder {
            this.isRetryEnabled = retry
            return this
        }

        fun setCacheResults(cacheResults: Boolean): Builder {
            this.isCacheResults = cacheResults
            return this
        }

        fun setLoggingEnabled(enabled: Boolean): Builder {
            this.isLoggingEnabled = enabled
            return this
        }

        fun setAnimated(animated: Boolean): Builder {
            this.isAnimated = animated
            return this
        }

        fun setClientId(clientId: String): Builder {
            this.clientId = clientId
            return this
        }

        fun setLanguage(lang: String): Builder {
            this.lang = lang
            return this
        }

        fun setPromptEnabled(promptEnabled: Boolean): Builder {
            this.isPromptEnabled = promptEnabled
            return this
        }

        fun setVerbose(verbose: Boolean): Builder {
            this.isVerbose = verbose
            return this
        }

        /**
         * Makes a fresh object on each call, so one Builder can produce several configs; clientId
         * and appKey stay empty strings unless set.
         */
        fun build(): AppConfig {
            return AppConfig(
                clientId = clientId,
                appKey = appKey,
                isLoggingEnabled = isLoggingEnabled,
                theme = theme,
                isRetryEnabled = isRetryEnabled,
                isStrictMode = isStrictMode,
                isSilent = isSilent,
                isCacheResults = isCacheResults,
                isAnimated = isAnimated,
                isVerbose = isVerbose,
                isPromptEnabled = isPromptEnabled,
                timeoutSeconds = timeoutInSeconds,
                language = lang
            )
        }
    }
}
