/*
 * Koin module that builds the OTP-method view model from a caller-supplied parameter, one injected
 * dependency and the Application resolved from the container.
 */
@file:JvmName("OtpDiModule")

package otp.di

import android.app.Application
import app.nordavio.otp.presentation.model.ChooseOtpMethodParam
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import y8.ChooseOtpMethodViewModel

val ixveVo = module {
    viewModel { (param: ChooseOtpMethodParam) ->
        val application: Application = get()
        ChooseOtpMethodViewModel(
            param, get(), application
        )
    }
}
