/*
 * Koin definitions for the launcher and onboarding screens; every get() is resolved by type from
 * definitions in other modules.
 */
package app.nordavio.home.di

import app.nordavio.home.presentation.screen.onboarding.viewmodel.OnboardActivityViewModel
import onboarding.GetOnboardInfoUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import session.SessionManager
import viewmodel.MainViewModel

/**
 * The launcher: its view model and the app session it holds; the onboarding screen's view model.
 */
val mainModule = module {

    // single keeps one SessionManager for as long as this Koin graph lives.
    single { SessionManager() }

    viewModel {
        MainViewModel(
            getAppUpdateStateUseCase = get(),
            softUpdateDismissTimeUseCase = get(),
            hasLoggedInUserUseCase = get(),
            getUserInformationUseCase = get(),
            loadContactOptionsUseCase = get(),
            commonClientConfigUseCase = get(),
        )
    }

    // factory builds a new use case for each request.
    factory { GetOnboardInfoUseCase(get()) }

    viewModel { OnboardActivityViewModel(androidApplication(), get()) }
}
