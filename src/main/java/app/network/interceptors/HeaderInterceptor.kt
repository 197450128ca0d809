package app.network.interceptors

import app.config.GarmeVia
import app.session.SessionStore
import android.os.Build
import app.tooltip.isEmulator
import jg.B_2
import jg.D_2
import jg.w_2
import kotlinx.coroutines.runBlocking

class HeaderInterceptor(private val tokenRepository: SessionStore) : w_2 {

    override fun a(chain: w_2.a_2): D_2 {
        val requestBuilder: B_2.a_2 = chain.d().i()

        val finalHeaders: MutableMap<String, String> = HashMap()

        // Adding common headers
        finalHeaders["language"] = GarmeVia.getLanguage()
        finalHeaders["device"] = "android"
        // A null app version is sent as an empty value.
        finalHeaders["appVersion"] = GarmeVia.getAppVersion() ?: ""
        finalHeaders["osVersion"] = Build.VERSION.SDK_INT.toString()
        finalHeaders["store"] = "Play Store"

        finalHeaders["CurrencyType"] = GarmeVia.getCurrencyType()

        try {
            // If the emulator check throws, the trace is printed, "sindicash" is left out and the
            // request still goes ahead.
            val env = if (isEmulator()) "rusafa" else "karkh"
            finalHeaders["sindicash"] = env
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        // Fetching authorization token synchronously
        runBlocking {
            val authToken = tokenRepository.getToken()

            if (!authToken.isNullOrBlank()) {
                finalHeaders["Authorization"] = "Bearer $authToken"
            }
        }

        // Add all headers to the request
        finalHeaders.forEach {
            requestBuilder.a(it.key, it.value)
        }

        return chain.a(requestBuilder.b())
    }
}
