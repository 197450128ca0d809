package app.network.interceptors

import jg.D_2
import jg.w_2

class ContentLengthInterceptor : w_2 {
    override fun a(chain: w_2.a_2): D_2 {
        val request = chain.d()
        val pr = chain.a(request)

        // The request goes out unchanged. Only the response is rebuilt, with "Content-Length"
        // passed to q().
        return pr.S().q("Content-Length").c()
    }
}
