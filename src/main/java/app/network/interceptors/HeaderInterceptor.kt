/*
 * Adds the same set of headers to every request before passing it on, and leaves the response
 * untouched. Values come from GarmeVia, the OS level, isEmulator and a token read from
 * SessionStore. They are gathered in a map first, then appended to the request.
 */
package app.network.interceptors

import app.config.GarmeVia
import app.repository.SessionStore
import android.os.Build
import app.tooltip.isEmulator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import kotlinx.coroutines.runBlocking

class HeaderInterceptor(private val tokenRepository: SessionStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()

        val finalHeaders: MutableMap<String, String> = HashMap()

        // Adding common headers
        finalHeaders["language"] = GarmeVia.getLanguage()
        finalHeaders["device"] = "android"
        // A null app version is sent as an empty string, because the map holds only non-null
        // values.
        finalHeaders["appVersion"] = GarmeVia.getAppVersion() ?: ""
        finalHeaders["osVersion"] = Build.VERSION.SDK_INT.toString()
        finalHeaders["store"] = "Play Store"

        finalHeaders["CurrencyType"] = GarmeVia.getCurrencyType()

        try {
            // If this step throws, the error is printed, the header is left out and the other
            // headers still go.
            val env = if (isEmulator) "rusafa" else "karkh"
            finalHeaders["sindicash"] = env
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        // Fetching authorization token synchronously
        runBlocking {
            // runBlocking makes the OkHttp thread wait until getToken returns, so the header is
            // set before proceed runs.
            val authToken = tokenRepository.getToken()

            // A null, empty or whitespace-only token adds no Authorization header, so the request
            // goes out without one.
            if (!authToken.isNullOrBlank()) {
                finalHeaders["Authorization"] = "Bearer $authToken"
            }
        }

        // Add all headers to the request
        finalHeaders.forEach {
            // addHeader appends and does not replace, so a header of the same name already on the
            // request is kept. HashMap order is not fixed.
            requestBuilder.addHeader(it.key, it.value)
        }

        return chain.proceed(requestBuilder.build())
    }
}
