/*
 * Sends OTP requests over the network by converting the domain request into a transport request
 * and calling the Retrofit service.
 */
package app.auth.otp

import otp2.SendOtpRequestDomainModel
import app.request.SendOtpRequest
import app.nordavio.network.retrofit.NordavioRetrofitService

/**
 * Responsible for OTP HTTP transport operations.
 */
class OtpRemoteDataSource(
    private val apiService: NordavioRetrofitService
) {
    /**
     * A null response body or a null result field is mapped to an empty string.
     */
    suspend fun requestOtp(request: SendOtpRequestDomainModel) =
        apiService
            .sendOtp(SendOtpRequest.fromRequest(request))
            .toResult { it?.result ?: "" }
}
