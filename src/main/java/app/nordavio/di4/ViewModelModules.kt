package app.nordavio.di4

import app.vm.FlightPdpViewModel
import gartenex.ZallaNixDetailUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import shared.AnalyticsFormatter
import shared.GetSavedUserUseCase
import order3.OrderTimer
import usecase.GetCurrencyUseCase
import usecase.HasLoggedInUserUseCase

/**
 * Each viewModel entry is created per owner. Every type passed to get() must be declared in a
 * loaded module, or creation fails the first time a screen requests it.
 */
val viewModelModule = module {

    viewModel { AppViewModel() }

    viewModel {
        FlightPdpViewModel(
            application = androidApplication(),
            orderTimer = get<OrderTimer>(),
            getCurrencyUseCase = get<GetCurrencyUseCase>(),
            zallaNixDetailUseCase = get<ZallaNixDetailUseCase>(),
            hasLoggedInUserUseCase = get<HasLoggedInUserUseCase>(),
            analyticsFormatter = get<AnalyticsFormatter>(),
            getSavedUserUseCase = get<GetSavedUserUseCase>(),
        )
    }
}
