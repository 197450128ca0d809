/*
 * Registers with Retrofit so that service methods returning Call of ApiResponse get a
 * ResponseCallAdapter. Returning null for any other shape lets Retrofit try its other factories.
 */
package app.network.call

import app.nordavio.common.data.remote.response.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class CallAdapterFactory private constructor() : CallAdapter.Factory() {

    companion object {
        fun create(): CallAdapterFactory = CallAdapterFactory()
    }

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) {
            return null
        }

        if (returnType !is ParameterizedType) {
            // A raw Call has no type argument to inspect, so it is rejected instead of skipped.
            throw IllegalStateException("$returnType must be parameterized, Raw type are not supported")
        }

        // For a return type of Call<ApiResponse<User>>, responseType is ApiResponse<User> and
        // successBodyType below is User.
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != ApiResponse::class.java) {
            return null
        }

        if (responseType !is ParameterizedType) {
            throw IllegalStateException("$responseType must be parameterized, Raw type are not supported")
        }

        // This inner type argument becomes the type Retrofit's converter deserializes successful
        // bodies into.
        val successBodyType = getParameterUpperBound(0, responseType)
        val rawSuccessType = getRawType(returnType)

        return when (rawSuccessType) {
            Call::class.java -> ResponseCallAdapter(successBodyType)
            else -> null
        }
    }
}
