/*
 * Fetches OTP options through the API service and converts the response's result into a domain
 * model.
 */
package otp

import app.nordavio.network.retrofit.NordavioRetrofitService

class OtpOptionsFetcher(
    private val apiService: NordavioRetrofitService,
) {
    suspend fun fetchOtpOptions() =
        apiService.getOtpOptions().toResult {
            it?.result?.toDomainModel()!!
        }
}
