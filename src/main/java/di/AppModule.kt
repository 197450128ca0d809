package di

import app.repository.AddPassengerUseCase
import app.repository.DeletePassengerUseCase
import app.repository.EditPassengerUseCase
import app.repository.PassengerDetailsViewModel
import app.repository.SolreZoViewModel
import app.repository.PassengerListUseCase
import app.repository.PassengerListViewModel
import app.repository.PassengerPickerViewModel
import app.repository.SelectPassengerUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module {
    // Use cases are single, so one instance is shared per Koin container. Each resolves its
    // constructor dependency with get().
    single { PassengerListUseCase(get()) }

    single { AddPassengerUseCase(get()) }

    single { EditPassengerUseCase(get()) }

    single { DeletePassengerUseCase(get()) }

    single { SelectPassengerUseCase(get()) }

    // View models are factory, so every injection builds a new instance and none share state.
    factory { SolreZoViewModel() }

    factory { PassengerListViewModel() }

    factory { PassengerPickerViewModel() }

    // get() needs a matching definition in a loaded module, otherwise resolution fails at
    // injection time.
    factory { PassengerDetailsViewModel(get()) }
}
