/*
 * Registers the view-model factories in a single Koin module. Each viewModel block builds a new
 * instance when a screen asks Koin for that type. Every constructor argument is filled by get(),
 * which Koin matches to the parameter's type, or by androidApplication(). Any dependency type
 * missing from the loaded Koin graph therefore makes creation of that view model fail.
 */
package app.di.modules

import app.currency2.CurrencyViewModel
import app.currency2.ProfileViewModel
import app.home.HomeViewModel
import app.support.viewmodel.SupportRequestViewModel
import alrivex.AppViewModel as EmptyViewModel
import home.flights.HomeFlightViewModel
import dramerel.DrameRelViewModel
import mytrips.MyTripsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import tripdetails.TripDetailsViewModel

/**
 * These definitions can only be resolved after this module is loaded when Koin starts.
 */
val module: Module = module {
    // The named arguments make parameter order irrelevant, and each get() takes its type from the
    // parameter it fills.
    viewModel {
        HomeFlightViewModel(
            resourceAccessor = get(),
            getHomePageFlightSectionsUseCase = get(),
        )
    }

    viewModel {
        AppUpdateViewModel(
            getAppUpdateStateUseCase = get(),
            softUpdateDismissTimeUseCase = get(),
            notificationPermissionUseCase = get(),
            reviewViewModel = get(),
        )
    }

    // EmptyViewModel is an import alias, and this definition needs no dependencies.
    viewModel {
        EmptyViewModel()
    }

    viewModel {
        DrameRelViewModel(
            getHomePageHotelSectionsUseCase = get(),
        )
    }

    // Here the context is found by type through get(), while the definitions below pass
    // androidApplication() explicitly.
    viewModel {
        SupportRequestViewModel(
            userSupportRequestUseCase = get(),
            context = get()
        )
    }

    // androidApplication() returns the Application given to Koin at start-up and fails if none was
    // provided.
    viewModel {
        HomeViewModel(
            context = androidApplication(),
            hasLoggedInUserUseCase = get()
        )
    }

    viewModel {
        MyTripsViewModel(
            context = androidApplication(),
            hasLoggedInUserUseCase = get(),
            getMyTripsUseCase = get(),
            downloadTicketUseCase = get(),
            permissionChecker = get(),
            getLastFlightTripIdUseCase = get(),
            updateLastFlightTripIdUseCase = get(),
            getMyTripsMainCtaTextUseCase = get(),
            getLanguageUseCase = get()
        )
    }

    viewModel {
        TripDetailsViewModel(
            application = androidApplication(),
            getHotelTripsUseCase = get(),
            downloadTicketUseCase = get(),
            hasLoggedInUserUseCase = get(),
            permissionChecker = get(),
            getLanguageUseCase = get()
        )
    }

    // This definition has the most dependencies, and if any one of them is unresolved, creating
    // the whole view model fails.
    viewModel {
        ProfileViewModel(
            context = androidApplication(),
            getUserInformationUseCase = get(),
            hasLoggedInUserUseCase = get(),
            getApplicationLanguageTextUseCase = get(),
            getApplicationLanguageUseCase = get(),
            setApplicationLanguageUseCase = get(),
            getCurrencyUseCase = get(),
            getSavedUserUseCase = get(),
            logoutUseCase = get(),
            getWalletInfoUseCase = get(),
            googleOAuthClient = get(),
            googleCredentialManager = get(),
            facebookLoginClient = get()
        )
    }

    viewModel {
        CurrencyViewModel(
            getCurrencyUseCase = get(),
            resourceAccessor = get(),
            setCurrencyUseCase = get(),
            checkUserCurrencyChangedUseCase = get()
        )
    }
}
