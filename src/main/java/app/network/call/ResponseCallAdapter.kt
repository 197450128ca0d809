/*
 * Tells Retrofit to deserialize bodies as the success type and wraps each Call in
 * ErrorMappingCall.
 */
package app.network.call

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class ResponseCallAdapter(private val successType: Type) :
    CallAdapter<Any?, Call<Any?>> {

    override fun responseType(): Type = successType
    override fun adapt(call: Call<Any?>) = ErrorMappingCall(call)
}
