/*
 * Requests a one-time code through the OTP remote data source.
 */
package app.usecase

import app.auth.otp.OtpRemoteDataSource
import otp2.SendOtpRequestDomainModel

class SendOtpUseCase(
    private val dataSource: OtpRemoteDataSource
) {
    /**
     * The result carries the OTP token the server returns.
     */
    suspend operator fun invoke(request: SendOtpRequestDomainModel) = dataSource.requestOtp(request)
}
