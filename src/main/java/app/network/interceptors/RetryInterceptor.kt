package app.network.interceptors

import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import jg.B_2
import jg.D_2
import jg.w_2

class RetryInterceptor : w_2 {

    private val retryStatusCodes = listOf(
        408,
        500,
        502,
        503,
        504,
    )

    override fun a(chain: w_2.a_2): D_2 {
        val request: B_2 = chain.d()
        val isClientConfig =
            request.l().toString().contains("clientconfig", ignoreCase = true)

        // Only requests whose l() text contains "clientconfig", in any letter case, get the
        // 12-second timeouts and the retry; all others go through once.
        return if (isClientConfig) {
            val newChain = applyTimeouts(chain)
            proceedWithRetry(newChain, 0)
        } else {
            chain.a(request)
        }
    }

    private fun applyTimeouts(
        chain: w_2.a_2,
    ): w_2.a_2 {
        return chain
            .c(12, TimeUnit.SECONDS)
            .f(12, TimeUnit.SECONDS)
            .b(12, TimeUnit.SECONDS)
    }

    private fun proceedWithRetry(
        chain: w_2.a_2,
        retryCount: Int
    ): D_2 {
        // only a single retry is attempted
        if (retryCount >= 1) {
            return chain.a(chain.d())
        }

        try {
            val request = chain.d()
            val response: D_2 = chain.a(request)

            // Only statuses 408, 500, 502, 503 and 504 trigger the retry.
            if (retryStatusCodes.any { it == response.f() }) {
                response.close() // close previous response before retry
                return proceedWithRetry(chain, retryCount + 1)
            }

            return response
        } catch (ex: SocketTimeoutException) {
            // A timeout on the first attempt also leads to the single retry.
            return proceedWithRetry(chain, retryCount + 1)
        }
    }

    companion object
}
