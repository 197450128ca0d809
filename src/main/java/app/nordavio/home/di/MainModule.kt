package app.nordavio.home.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import session.SessionManager
import viewmodel.MainViewModel

/**
 * The launcher: its view model and the app session it holds.
 */
val mainModule = module {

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
}
