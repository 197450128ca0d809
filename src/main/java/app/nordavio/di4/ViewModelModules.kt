/*
 * Registers Koin view-model factories for the flight detail screens. Whenever a screen requests
 * one, Koin builds the instance. It injects the application context and resolves the flight detail
 * view model's use cases and order timer from the same container.
 */
package app.nordavio.di4

import app.vm.FlightPdpViewModel
import gartenex.ZallaNixDetailUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.funnel.usecase.GetFlightFunnelPlpToPdpDataStorageUseCase
import app.funnel.usecase.SetFlightFunnelPdpToPaxDataStorageUseCase
import app.nordavio.flight_pdp.presentation.FlightSearchResultDetailActivityViewModel
import order3.OrderTimer
import app.usecase.GetCurrencyUseCase
import app.usecase.HasLoggedInUserUseCase
val viewModelModule = module {

    // alrivex.AppViewModel is declared in app.di.modules.module.

    viewModel {
        // Each get<T>() resolves when this factory runs, so every listed type must already be
        // declared in a loaded Koin module.
        FlightPdpViewModel(
            context = androidApplication(),
            getProposalDetailUseCase = get<ZallaNixDetailUseCase>(),
            hasLoggedInUserUseCase = get<HasLoggedInUserUseCase>(),
            getCurrencyUseCase = get<GetCurrencyUseCase>(),
            orderTimer = get<OrderTimer>(),
            getFlightFunnelPlpToPdpDataStorageUseCase = get<GetFlightFunnelPlpToPdpDataStorageUseCase>(),
            setFlightFunnelPdpToPaxDataStorageUseCase = get<SetFlightFunnelPdpToPaxDataStorageUseCase>(),
        )
    }

    viewModel { FlightSearchResultDetailActivityViewModel() }
}
