/*
 * Wraps a Retrofit Call so that every outcome reaches the caller through onResponse as a
 * successful Response. Its body is Success, ServerError, NetworkError or UnknownError. Failures
 * are also reported to analytics through sendNetworkError. Only the asynchronous enqueue path is
 * supported; synchronous execute throws. Other Call methods forward to the delegate.
 */
package app.network.call

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import app.nordavio.common.data.remote.response.BaseErrorResponse
import app.nordavio.common.data.remote.response.ErrorResponse
import app.nordavio.common.data.remote.response.NetworkError
import app.nordavio.common.data.remote.response.ServerError
import app.nordavio.common.data.remote.response.Success
import app.nordavio.common.data.remote.response.UnknownError
import com.squareup.moshi.Moshi
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ErrorMappingCall(private val delegate: Call<Any?>) : Call<Any?> {

    /**
     * Each instance builds its own Moshi and adapter, which parse error bodies into
     * BaseErrorResponse.
     */
    private val moshi = Moshi.Builder().build()
    private val errorAdapter = moshi.adapter(BaseErrorResponse::class.java)


    override fun enqueue(callback: Callback<Any?>) {
        // Wrapping the callback means translation happens before the caller sees any result.
        delegate.enqueue(ErrorMappingCallback(callback))
    }

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun execute(): Response<Any?> = throw UnsupportedOperationException("ErrorMappingCall doesn't support execute")

    override fun cancel(): Unit = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun timeout(): Timeout = delegate.timeout()

    override fun request(): Request = delegate.request()

    /**
     * The clone wraps the cloned delegate so the copy keeps the same error mapping.
     */
    override fun clone(): Call<Any?> {
        return ErrorMappingCall(delegate.clone())
    }


    private fun sendNetworkError(
        errorCode: Int,
        errorText: String?,
        url: String,
        katewayCode: String?,
        internalCode: String?
    ) {
        // URL and HTTP code are always sent, while text, the kateway code and the internal code
        // are added only when non-null. The kateway code is stored under ERROR_HASH_CODE.
        val eventProps = mutableMapOf<TrackingProperty, Any>(
            TrackingProperty.URL to url,
            TrackingProperty.ERROR_CODE to errorCode,
        )
        errorText?.let { eventProps[TrackingProperty.ERROR_TEXT] = it }
        katewayCode?.let { eventProps[TrackingProperty.ERROR_HASH_CODE] = it }
        internalCode?.let { eventProps[TrackingProperty.INTERNAL_CODE] = it }

        AnalyticsHelper.trackEvent(
            AnalyticsEvent.NETWORK_LAYER_ERROR,
            eventProps
        )
    }


    private inner class ErrorMappingCallback(private val callback: Callback<Any?>) :
        Callback<Any?> {

        override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
            val url = call.request().url.toString()
            // A 2xx response is repackaged as Success carrying the body and status code.
            if (response.isSuccessful) {
                callback.onResponse(
                    this@ErrorMappingCall,
                    Response.success(Success(response.body(), response.code()))
                )
            } else {
                try {
                    // A missing body or a JSON object without error falls back to an empty
                    // ErrorResponse. Its title, description and code are then sent to analytics as
                    // error text, kateway code and internal code.
                    val errorBody = response.errorBody()?.string()
                        ?.let { errorAdapter.fromJson(it) }
                    (errorBody?.error ?: ErrorResponse(title = "", description = "", code = "", field = "")).let {
                        sendNetworkError(
                            errorCode = response.code(),
                            errorText = it.title,
                            url = url,
                            katewayCode = it.description,
                            internalCode = it.code
                        )
                        callback.onResponse(
                            this@ErrorMappingCall,
                            Response.success(
                                ServerError(it, response.code())
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Any exception while reading or parsing the error body lands here. Analytics
                    // receives the raw body text with empty codes, and the caller still gets a
                    // ServerError with an empty ErrorResponse.
                    sendNetworkError(
                        errorCode = response.code(),
                        errorText = response.errorBody()?.string(),
                        url = url,
                        katewayCode = "",
                        internalCode = ""
                    )
                    val errorResponse = ErrorResponse(
                        title = "",
                        description = "",
                        code = "",
                        field = ""
                    )
                    callback.onResponse(
                        this@ErrorMappingCall,
                        Response.success(ServerError(errorResponse, response.code()))
                    )
                }
            }
        }

        override fun onFailure(call: Call<Any?>, throwable: Throwable) {
            val url = call.request().url.toString()
            // IO failures become NetworkError and anything else becomes UnknownError. Only IO
            // failures whose message is Canceled or stream was reset: CANCEL, ignoring case, skip
            // analytics. Every other failure is tracked with error code 0.
            val networkError = when (throwable) {
                is IOException -> {
                    if (!throwable.message.equals("Canceled", ignoreCase = true) &&
                        !throwable.message.equals("stream was reset: CANCEL", ignoreCase = true)
                    ) {
                        sendNetworkError(
                            errorCode = 0,
                            errorText = "Network Error - ${throwable.message ?: ""}",
                            url = url,
                            katewayCode = null,
                            internalCode = null
                        )
                    }
                    NetworkError(throwable)
                }
                else -> {
                    sendNetworkError(
                        errorCode = 0,
                        errorText = throwable.message ?: "",
                        url = url,
                        katewayCode = null,
                        internalCode = null
                    )
                    UnknownError(throwable)
                }
            }
            // Failures are delivered through onResponse, so this callback never calls the caller's
            // onFailure.
            callback.onResponse(
                this@ErrorMappingCall,
                Response.success(networkError)
            )
        }
    }
}
