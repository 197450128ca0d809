/*
 * Wires the funnel for Koin. FunnelDataStorage is a single, so each use case factory gets that
 * same instance through get(). For example, a proposal saved by
 * SetFlightFunnelPdpToPaxDataStorageUseCase on one screen is read by
 * GetFlightFunnelPdpToPaxDataStorageUseCase on the next.
 */
package app.funnel

import app.funnel.usecase.GetFlightFunnelPaxToConfirmDataStorageUseCase
import app.funnel.usecase.GetFlightFunnelPaxToPaymentDataStorageUseCase
import app.funnel.usecase.GetFlightFunnelPdpToPaxDataStorageUseCase
import app.funnel.usecase.GetFlightFunnelPlpToPdpDataStorageUseCase
import app.funnel.usecase.GetFunnelVerticalStorageUseCase
import app.funnel.usecase.GetOrderPhoneNumberDataStorageUseCase
import app.funnel.usecase.SetFlightFunnelPaxToConfirmDataStorageUseCase
import app.funnel.usecase.SetFlightFunnelPaxToPaymentDataStorageUseCase
import app.funnel.usecase.SetFlightFunnelPdpToPaxDataStorageUseCase
import app.funnel.usecase.SetFlightFunnelPlpToPdpDataStorageUseCase
import app.funnel.usecase.SetFunnelVerticalStorageUseCase
import app.funnel.usecase.SetOrderPhoneNumberDataStorageUseCase
import org.koin.dsl.module

val funnelModule = module {
    // This must remain single; as a factory, each use case would get a fresh, empty storage and
    // every getter would throw.
    single { FunnelDataStorage() }
    // Use cases are factories, so each injection gets a new instance, and they hold no state of
    // their own.
    factory { SetFunnelVerticalStorageUseCase(get()) }
    factory { GetFunnelVerticalStorageUseCase(get()) }
    factory { SetFlightFunnelPlpToPdpDataStorageUseCase(get()) }
    factory { GetFlightFunnelPlpToPdpDataStorageUseCase(get()) }
    factory { SetFlightFunnelPdpToPaxDataStorageUseCase(get()) }
    factory { GetFlightFunnelPdpToPaxDataStorageUseCase(get()) }
    factory { SetFlightFunnelPaxToConfirmDataStorageUseCase(get()) }
    factory { GetFlightFunnelPaxToConfirmDataStorageUseCase(get()) }
    factory { SetFlightFunnelPaxToPaymentDataStorageUseCase(get()) }
    factory { GetFlightFunnelPaxToPaymentDataStorageUseCase(get()) }
    factory { SetOrderPhoneNumberDataStorageUseCase(get()) }
    factory { GetOrderPhoneNumberDataStorageUseCase(get()) }
}
