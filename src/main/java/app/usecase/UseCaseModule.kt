/*
 * Koin bindings that build each use case on demand. Every entry is a factory, so each injection
 * gets a fresh instance. Each get() is resolved by type from the graph, and the number of get()
 * calls has to match the constructor's parameter count.
 */
package app.usecase

import account.management.AccountInteractor
import org.koin.dsl.module
import usecases.CabinClassLabelUseCase

/**
 * The app.usecase use cases over the repositories that di3.commonModule binds.
 */
val useCaseModule = module {
    factory { GetLanguageCodeUseCase(get()) }
    factory { SetCurrencyUseCase(get()) }
    factory { GetCurrencyUseCase(get()) }
    // Lives in the usecases package but is registered here with the rest.
    factory { CabinClassLabelUseCase(get()) }
    factory { SaveUserStatusUseCase(get()) }
    factory { HasLoggedInUserUseCase(get()) }
    factory { TokenUseCase(get()) }
    // Takes two dependencies, each resolved by its own type.
    factory { ClearSessionUseCase(get(), get()) }
    factory { GetAccountDataUseCase(get()) }
    factory { GetUserInformationUseCase(get()) }
    // Takes three dependencies; Koin fills all three from the graph.
    factory { AddUserStepUseCase(get(), get(), get()) }
    factory { GetAllCountriesUseCase(get()) }
    factory { SearchCountriesUseCase(get()) }
    factory { GetSettingsUseCase(get()) }
    factory { SaveSettingsUseCase(get()) }
    factory { SupportConfigUseCase(get()) }
    factory { LocaleUpdateUseCase(get()) }
    factory { SendOtpUseCase(get()) }
    // Also a factory, so each use case that needs AccountInteractor gets its own instance built
    // from two dependencies.
    factory { AccountInteractor(get(), get()) }
    factory { UpdateUserInfoUseCase(get()) }
    factory { ConfirmUpdateMobileUseCase(get()) }
    factory { DeleteAccountUseCase(get()) }
    factory { GetFlightRateAndReviewOptionsUseCase(get()) }
    factory { SubmitFlightRateAndReviewOptionsUseCase(get()) }
}
