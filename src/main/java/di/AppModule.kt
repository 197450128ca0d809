/*
 * Registers the Koin definitions for the passenger flows: use cases as singletons, and view models
 * as factories that build a fresh instance on each request. Koin resolves each get() argument by
 * the type the constructor expects in that slot, so the use cases registered here feed the view
 * models below. Some factories read caller-supplied parameters, and one of them picks between a
 * flight and a hotel view model from a ProductType parameter.
 */
package di

import app.nordavio.passengers.presentation.PassengersActivityViewModel
import app.nordavio.passengers.presentation.screen.scanner.viewmodel.PassportScannerViewModel
import model.ProductType
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import passengerusecase.AddNewPassengerUseCase as AddPassengerUseCase
import passengerusecase.DeletePassengerUseCase
import passengerusecase.GetAlroNexUseCase as PassengerListUseCase
import passengerusecase.GetPassengersIdentificationModeUseCase
import passengerusecase.GetPassportInfoUseCase
import passengerusecase.CheckPassengerValidationForFlightUseCase
import passengerusecase.IsPassportExpiryValidUseCase
import hotelnotice.ShouldShowChildAgeNoticeUseCase
import passengerusecase.UpdatePassengerUseCase as EditPassengerUseCase
import passengerusecase.UploadPassportUseCase
import qe.GetPassengerPassportConfigurationUseCase
import solrezo.AddPassengerViewModel as SolreZoViewModel
import alronex.AlroNexViewModel as PassengerListViewModel
import sylavik.SylaVikViewModel as PassengerPickerViewModel
import zalnotro.FlightPassengersViewModel
import zalnotro.HotelPassengersViewModel
import zalnotro.ZalnoTroViewModel

val appModule: Module = module {
    // single creates the instance lazily on the first request and then returns that same instance
    // for the lifetime of the Koin container.
    single { PassengerListUseCase(get()) }

    single { AddPassengerUseCase(get()) }

    single { EditPassengerUseCase(get()) }

    single { DeletePassengerUseCase(get()) }

    single { UploadPassportUseCase(get()) }

    single { GetPassportInfoUseCase(get()) }

    single { GetPassengersIdentificationModeUseCase() }

    single { GetPassengerPassportConfigurationUseCase(get()) }

    single { IsPassportExpiryValidUseCase() }

    single { CheckPassengerValidationForFlightUseCase() }

    single { ShouldShowChildAgeNoticeUseCase() }

    // Callers must pass a parameter through parametersOf; params.get() takes it by the type of
    // param, and resolution fails if none is supplied.
    factory { params ->
        SolreZoViewModel(
            context = androidApplication(),
            addNewPassengerUseCase = get(),
            updatePassengerUseCase = get(),
            getAllCountriesUseCase = get(),
            uploadPassportUseCase = get(),
            getPassengersIdentificationModeUseCase = get(),
            getPassportInfoUseCase = get(),
            param = params.get()
        )
    }

    factory { PassengerListViewModel(androidApplication(), get(), get()) }

    // The caller-supplied parameter becomes the second constructor argument.
    factory { params -> PassengerPickerViewModel(androidApplication(), params.get(), get()) }

    // get() needs a matching definition in a loaded module, otherwise resolution fails at
    // injection time.
    // The passengers screen shares one of the two by vertical; the fragment passes it as parameter.
    factory<ZalnoTroViewModel> { params ->
        if (params.getOrNull<ProductType>() == ProductType.FLIGHT) {
            FlightPassengersViewModel(androidApplication(), get(), get(), get(), get(), get(), get(), get(), get())
        } else {
            HotelPassengersViewModel(androidApplication(), get(), get(), get(), get(), get(), get(), get())
        }
    }

    factory { PassengersActivityViewModel(androidApplication(), get()) }

    factory { PassportScannerViewModel(androidApplication()) }
}
