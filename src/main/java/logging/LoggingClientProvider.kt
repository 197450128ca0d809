/*
 * Lazily caches one SentryLogger; getClient builds it on the first call and reuses it after that.
 */
package logging

import android.app.Application
import app.client.ApiClient
import app.core.AppManager
import garmevia.log.SentryLogger
import log.LoggingClient
import okhttp3.OkHttpClient

/**
 * Holds the SDK's one logging client. It is built on first use, so it wraps the logger that
 * AppManager holds by then.
 */
object LoggingClientProvider {

    private var client: LoggingClient? = null

    fun init(application: Application) {
        // Only clears the cache, so the next getClient builds a new client.
        client = null
    }

    fun getClient(): LoggingClient =
        client ?: SentryLogger(AppManager.logger, ApiClient(OkHttpClient(), AppManager, ApiClient.SDK_VERSION))
            .also { client = it }
}
