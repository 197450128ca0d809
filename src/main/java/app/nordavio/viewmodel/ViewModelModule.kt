package app.nordavio.viewmodel

import app.account.viewmodel.AccountSettingsViewModel
import app.nordavio.otp.presentation.model.OtpParam
import country.CountryPickerViewModel
import country.CountryRepository
import s2.EditProfileViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import app.otp.viewmodel.UpdateMobileOtpViewModel

object ViewModelModule {

    val module = org.koin.dsl.module {
        viewModel { AppStartViewModel(androidApplication()) }
        viewModel { AccountSettingsViewModel(androidApplication(), get(), get(), get(), get()) }
        viewModel { CountryPickerViewModel(get(), get(), get()) }
        viewModel { EditProfileViewModel(androidApplication(), get(), get()) }
        // OtpParam comes from the caller's parametersOf at injection time; every get() here is
        // resolved by type from the Koin graph instead.
        viewModel { (params: OtpParam) ->
            UpdateMobileOtpViewModel(
                androidApplication(),
                get(),
                params,
                get()
            )
        }
        viewModel { CountryRepository(androidApplication()) }
    }
}
