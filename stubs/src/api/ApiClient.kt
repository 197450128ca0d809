// Stand-in for the outside SDK client that app.common.observable.AppModules configures as a Koin single
// (builder with an API key, a cache and a debug flag). The SDK is named nowhere else and no class of the
// app reads the client, so this only holds the settings it is given.
package api

import android.content.Context

class ApiClient private constructor() {
    var apiKey: String? = null
        private set
    var cacheDir: java.io.File? = null
        private set
    var debug = false
        private set

    fun setKey(context: Context, key: String) = apply { apiKey = key }

    fun setCache(context: Context) = apply { cacheDir = context.cacheDir }

    fun setDebug(enabled: Boolean) = apply { debug = enabled }

    companion object {
        fun builder() = ApiClient()
    }
}
