package app.di.modules

import app.currency2.CurrencyViewModel
import app.currency2.ProfileViewModel
import app.home.HomeViewModel
import app.support.viewmodel.SupportRequestViewModel
import empty.EmptyViewModel
import home.flights.HomeFlightViewModel
import dramerel.DrameRelViewModel
import mytrips.MyTripsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import tripdetails.TripDetailsViewModel

/**
 * Every get() is resolved when that view model is created, not at startup, so a missing binding
 * fails only then.
 */
val module: Module = module {
    // Each viewModel definition yields one instance per ViewModelStore owner; named arguments keep
    // these calls valid when constructor parameter order changes.
    viewModel {
        HomeFlightViewModel(
            resourceAccessor = get(),
            getHomeDataUseCase = get(),
        )
    }

    viewModel {
        // reviewViewModel comes from plain get(), not from a ViewModelStore, so its lifetime
        // follows whatever definition provides it.
        AppUpdateViewModel(
            appUpdateUseCase = get(),
            appUpdateReminder = get(),
            homeUseCase = get(),
            reviewViewModel = get(),
        )
    }

    viewModel {
        EmptyViewModel()
    }

    viewModel {
        DrameRelViewModel(
            getHomeBannersUseCase = get(),
        )
    }

    viewModel {
        // application comes from get() here but from androidApplication() elsewhere; both need
        // androidContext to have been set when Koin started.
        SupportRequestViewModel(
            saveSettingUseCase = get(),
            application = get()
        )
    }

    viewModel {
        HomeViewModel(
            application = androidApplication(),
            hasLoggedInUserUseCase = get()
        )
    }

    viewModel {
        MyTripsViewModel(
            application = androidApplication(),
            hasLoggedInUserUseCase = get(),
            miniappSettings = get(),
            localeUpdateUseCase = get(),
            permissionChecker = get(),
            lastFlightOrderStore = get(),
            lastFlightOrderSaver = get(),
            imageLoader = get(),
            getLanguageCodeUseCase = get()
        )
    }

    viewModel {
        TripDetailsViewModel(
            application = androidApplication(),
            hotelTripsUseCase = get(),
            localeUpdateUseCase = get(),
            hasLoggedInUserUseCase = get(),
            permissionChecker = get(),
            getLanguageCodeUseCase = get()
        )
    }

    viewModel {
        ProfileViewModel(
            application = androidApplication(),
            getUserInformationUseCase = get(),
            hasLoggedInUserUseCase = get(),
            cabinClassLabelUseCase = get(),
            getLanguageCodeUseCase = get(),
            setCurrencyUseCase = get(),
            getCurrencyUseCase = get(),
            getAccountDataUseCase = get(),
            clearSessionUseCase = get(),
            walletInfoUseCase = get(),
            googleSignOutHelper = get(),
            sessionClearer = get(),
            dispatchers = get()
        )
    }

    viewModel {
        CurrencyViewModel(
            getCurrencyUseCase = get(),
            resourceAccessor = get(),
            saveUserStatusUseCase = get(),
            syncUseCase = get()
        )
    }
}
