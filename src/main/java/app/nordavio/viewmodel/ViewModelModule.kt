/*
 * Registers view model factories in a Koin module so screens can obtain them through Koin's
 * viewModel DSL. Each factory passes the Android Application and resolves its other constructor
 * arguments from the Koin graph with get(). The OTP view model takes an OtpParam that the caller
 * must supply at injection time.
 */
package app.nordavio.viewmodel

import app.account.viewmodel.AccountSettingsViewModel
import app.nordavio.otp.presentation.model.OtpParam
import app.nordavio.account_settings.presentation.screen.updatemobile.viewmodel.UpdateMobileViewModel as CountryPickerViewModel
import s2.EditProfileViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import app.otp.viewmodel.UpdateMobileOtpViewModel
import app.nordavio.account_settings.presentation.screen.updatemobile.viewmodel.UpdateMobileOtpContainerViewModel

object ViewModelModule {

    val module = org.koin.dsl.module {
        viewModel { AppStartViewModel(androidApplication()) }
        viewModel { AccountSettingsViewModel(androidApplication(), get(), get(), get(), get()) }
        // CountryPickerViewModel is an import alias for UpdateMobileViewModel.
        viewModel { CountryPickerViewModel(androidApplication(), get(), get()) }
        viewModel { EditProfileViewModel(androidApplication(), get(), get()) }
        viewModel { UpdateMobileOtpContainerViewModel(androidApplication()) }
        // The OtpParam is destructured from the parameters given when the view model is requested.
        // A request without it cannot build this view model.
        viewModel { (params: OtpParam) ->
            UpdateMobileOtpViewModel(
                androidApplication(),
                get(),
                params,
                get()
            )
        }
    }
}
