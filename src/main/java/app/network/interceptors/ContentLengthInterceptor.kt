package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class ContentLengthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val pr = chain.proceed(request)

        // The request goes out unchanged. Only the response is rebuilt, with "Content-Length"
        // passed to removeHeader().
        return pr.newBuilder().removeHeader("Content-Length").build()
    }
}
