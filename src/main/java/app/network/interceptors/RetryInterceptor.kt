/*
 * Retries requests whose URL holds "clientconfig" once, either after a socket timeout or after a
 * listed status code. Those requests first get 12-second limits through a copied chain.
 * proceedWithRetry makes the first attempt with retryCount 0 and calls itself with 1. That second
 * call proceeds without any checks.
 */
package app.network.interceptors

import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RetryInterceptor : Interceptor {

    /**
     * A response with one of these codes on the first attempt triggers the retry.
     */
    private val retryStatusCodes = listOf(
        408,
        500,
        502,
        503,
        504,
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val isClientConfig =
            request.url.toString().contains("clientconfig", ignoreCase = true)

        // Only requests whose URL text contains "clientconfig", in any letter case, get the
        // 12-second timeouts and the retry; all others go through once.
        return if (isClientConfig) {
            val newChain = applyTimeouts(chain)
            proceedWithRetry(newChain, 0)
        } else {
            chain.proceed(request)
        }
    }

    private fun applyTimeouts(
        chain: Interceptor.Chain,
    ): Interceptor.Chain {
        // Each withXTimeout call returns a new chain, so the caller must use the returned one.
        return chain
            .withConnectTimeout(12, TimeUnit.SECONDS)
            .withReadTimeout(12, TimeUnit.SECONDS)
            .withWriteTimeout(12, TimeUnit.SECONDS)
    }

    private fun proceedWithRetry(
        chain: Interceptor.Chain,
        retryCount: Int
    ): Response {
        // only a single retry is attempted
        if (retryCount >= 1) {
            // The second attempt's response or exception goes back as it is. For example, 503
            // followed by 503 returns the second 503.
            return chain.proceed(chain.request())
        }

        try {
            val request = chain.request()
            val response: Response = chain.proceed(request)

            if (retryStatusCodes.any { it == response.code }) {
                // The first response is closed before proceeding again, which frees its
                // connection.
                response.close() // close previous response before retry
                return proceedWithRetry(chain, retryCount + 1)
            }

            return response
        } catch (ex: SocketTimeoutException) {
            // Only SocketTimeoutException is retried. Other exceptions from the first attempt pass
            // straight to the caller.
            return proceedWithRetry(chain, retryCount + 1)
        }
    }

    companion object
}
