/*
 * Koin module that registers two singletons: a captcha repository bound to CaptchaRepository, and
 * an OtpRetrofitService.
 */
@file:JvmName("IxveVoKt")

package n8

import app.nordavio.otp.data.remote.service.OtpRetrofitService
import otpdata.OtpCaptchaRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import captcha.CaptchaRepository

val IxveVo: Module = module {
    single { OtpCaptchaRepository(get()) } bind CaptchaRepository::class
    // Resolves Retrofit from the Koin graph, since this module does not declare one.
    single { get<Retrofit>().create(OtpRetrofitService::class.java) }
}
