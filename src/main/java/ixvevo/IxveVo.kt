/*
 * Registers Koin view-model definitions for OTP entry, OTP confirmation, user information and
 * login. Values supplied by the caller at injection are matched by position. Every other
 * constructor argument is resolved from the container with get().
 */
package ixvevo

import app.nordavio.otp.presentation.model.OtpParam
import auth.login.LoginViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import n7.OtpConfirmViewModel
import otpentry.OtpViewModel
import app.nordavio.model.domain.otp.DefaultType
import otpparams.TransferParam
import transfer.TransferConfig
import app.bottomsheet.viewmodel.UserInformationViewModel

// Destructured values are the parameters passed by the caller at injection time.
val IxveVo: Module = module {
    viewModel { (text: String) ->
        OtpViewModel(androidApplication(), text, get(), get(), get())
    }
    // Destructuring is by position and type, so callers must pass OtpParam, String, Int and
    // TransferParam in exactly this order, or resolution fails.
    viewModel { (otpParam: OtpParam, text: String, number: Int, transferParam: TransferParam) ->
        OtpConfirmViewModel(androidApplication(), get(), otpParam, text, number, transferParam, get())
    }
    viewModel { UserInformationViewModel(androidApplication(), get()) }
    // Ten container-resolved dependencies come first. The two caller values, defaultType then
    // transferConfig, go last.
    viewModel { (defaultType: DefaultType, transferConfig: TransferConfig) ->
        LoginViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            defaultType, transferConfig
        )
    }
}
