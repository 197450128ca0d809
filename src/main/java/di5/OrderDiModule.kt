/*
 * Registers with Koin the order-and-payment graph: use cases as factories and the screens'
 * ViewModels as viewModel definitions, each dependency resolved by type through get() when the
 * ViewModel is requested. Several definitions are parameterised: the caller must pass the
 * destructured value through parametersOf, in the declared position and type, or resolution fails
 * at runtime. Two definitions pick a concrete class from that parameter and expose it under a
 * shared base type. Nothing here holds state of its own, so definitions can be listed in any
 * order; Koin resolves them lazily.
 */
package di5

import app.nordavio.order.presentation.model.AtOfficeModalParam
import app.nordavio.order.presentation.model.PaymentCommonOptionsParam
import app.nordavio.order.presentation.model.PaymentDetailParam
import app.nordavio.order.presentation.params.AddressFormParam
import app.nordavio.order.presentation.params.CashOnDeliveryParam
import app.nordavio.order.presentation.params.MapLocationParam
import app.nordavio.order.presentation.OrderViewModel
import mapper.RaldeTecViewModel
import elmetor.ElmeTorViewModel
import viewmodel2.AddressFormViewModel
import viewmodel2.CashOnDeliveryViewModel
import viewmodel2.MapLocationViewModel
import viewmodel2.SavedAddressesViewModel
import issue.CashOnDeliveryDetailViewModel
import issue.FlightPaymentViewModel as FlightPaymentDetailViewModel
import issue.HotelPaymentDetailViewModel
import issue.IssueViewModel
import gardarix.GardaRixViewModel
import payment.OnlinePaymentViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import app.nordavio.payment.FlightPaymentViewModel
import app.nordavio.payment.HotelPaymentViewModel
import app.nordavio.payment.PaymentOptionsViewModel
import model.ProductType
import order2.CashOnDeliveryAddressesUseCase
import order2.CashOnDeliveryCoordinateUseCase
import order2.CashOnDeliveryOrderUseCase
import order2.CashOnDeliveryPaymentUseCase
import order2.ConfirmHotelOrderUseCase
import order2.FlightOrderDetailUseCase
import order2.HotelOrderStatusUseCase
import order2.NewPaymentUseCase
import order2.OfficeDetailsUseCase
import order2.OpenSectionsMapper
import order2.OrderConfirmationPollUseCase
import order2.OrderRefundUseCase
import order2.OrderReservationUseCase
import order2.OrderSubmitUseCase
import order2.PaymentStatusUseCase
import order2.SaveCashOnDeliveryAddressUseCase
import order2.SubmitWalletPurchaseUseCase
import order2.UpdateCashOnDeliveryAddressUseCase
import app.nordavio.hotel_common.presentation.price_breakdown.PriceBreakDownParam
import app.nordavio.fendaro.presentation.param.RoomConfirmationParam
import pricebreakdown.PriceBreakDownViewModel
import roomselection.RoomConfirmationViewModel
import roomselection.SelbeVanRoomsViewModel

val orderModule = module {
    // factory yields a new instance on every injection, so no two consumers share a use case
    // object; each single get() resolves that use case's one constructor dependency from another
    // module of the graph.
    factory { NewPaymentUseCase(get()) }
    factory { OfficeDetailsUseCase(get()) }
    factory { OrderSubmitUseCase(get()) }
    // Has no constructor dependencies, so it needs nothing else from the graph.
    factory { OpenSectionsMapper() }
    factory { OrderConfirmationPollUseCase(get()) }
    factory { OrderRefundUseCase(get()) }
    factory { OrderReservationUseCase(get()) }
    factory { SubmitWalletPurchaseUseCase(get()) }
    factory { PaymentStatusUseCase(get()) }
    factory { HotelOrderStatusUseCase(get()) }
    factory { ConfirmHotelOrderUseCase(get()) }
    factory { FlightOrderDetailUseCase(get()) }
    factory { CashOnDeliveryAddressesUseCase(get()) }
    factory { CashOnDeliveryOrderUseCase(get()) }
    factory { CashOnDeliveryPaymentUseCase(get()) }
    factory { CashOnDeliveryCoordinateUseCase(get()) }
    factory { SaveCashOnDeliveryAddressUseCase(get()) }
    factory { UpdateCashOnDeliveryAddressUseCase(get()) }

    // The application is passed positionally as the first argument and the storage use case by
    // name; the remaining parameters, if any, keep their constructor defaults.
    viewModel {
        OrderViewModel(
            androidApplication(),
            getFlightFunnelPaxToConfirmDataStorageUseCase = get()
        )
    }

    // Every named argument is filled by get(), so each of these types must be registered somewhere
    // in the loaded modules or creation throws.
    viewModel {
        ElmeTorViewModel(
            context = androidApplication(),
            confirmUseCase = get(),
            getCurrencyUseCase = get(),
            addUserStepEventUseCase = get(),
            orderTimer = get(),
            getFlightFunnelPaxToPaymentDataStorageUseCase = get(),
            setFlightFunnelPaxToPaymentDataStorageUseCase = get(),
            setOrderPhoneNumberDataStorageUseCase = get(),
            getSavedUserUseCase = get()
        )
    }

    // One definition serves both verticals: the caller passes a ProductType and the branch chooses
    // the class. For example, parametersOf(ProductType.HOTEL) yields a HotelPaymentViewModel,
    // while any other value, not just a flight type, falls to FlightPaymentViewModel. The bind
    // keeps the result resolvable as PaymentOptionsViewModel whichever branch ran.
    viewModel<PaymentOptionsViewModel> { (productType: ProductType) ->
        if (productType == ProductType.HOTEL) {
            // The hotel branch also reads the hotel funnel storages (confirm-to-payment,
            // pdp-to-pax, plp-to-pdp) and writes the funnel vertical.
            HotelPaymentViewModel(
                context = androidApplication(),
                getPaymentOptionsUseCase = get(),
                getOfficeDetailsUseCase = get(),
                applyDiscountUseCase = get(),
                getCurrencyUseCase = get(),
                getHotelFunnelConfirmToPaymentStorageUseCase = get(),
                getHotelFunnelPdpToPaxDataStorageUseCase = get(),
                getHotelFunnelPlpToPdpDataStorageUseCase = get(),
                setFunnelVerticalStorageUseCase = get(),
                getPaymentOptionsPolishedListUseCase = get(),
                checkOrderStatusBeforePaymentUseCase = get(),
                onlinePaymentUseCase = get(),
                submitWalletPurchaseUseCase = get()
            )
        } else {
            // The flight branch reads the flight pax-to-payment storage and logs user steps
            // instead of the hotel storages.
            FlightPaymentViewModel(
                context = androidApplication(),
                getCurrencyUseCase = get(),
                applyDiscountUseCase = get(),
                getPaymentOptionsUseCase = get(),
                getOfficeDetailsUseCase = get(),
                addUserStepEventUseCase = get(),
                getFlightFunnelPaxToPaymentDataStorageUseCase = get(),
                setFunnelStorageUseCase = get(),
                getPaymentOptionsPolishedListUseCase = get(),
                checkOrderStatusBeforePaymentUseCase = get(),
                onlinePaymentUseCase = get(),
                submitWalletPurchaseUseCase = get()
            )
        }
    } bind PaymentOptionsViewModel::class

    // The AtOfficeModalParam passed by the caller is handed straight to the ViewModel; the other
    // dependencies come from the graph.
    viewModel { (param: AtOfficeModalParam) ->
        GardaRixViewModel(
            context = androidApplication(),
            offlinePaymentUseCase = get(),
            param = param,
            checkOrderStatusBeforePaymentUseCase = get()
        )
    }

    // Takes no parameter, unlike the at-office definition above, and builds its ViewModel from the
    // application and two injected use cases.
    viewModel {
        OnlinePaymentViewModel(
            context = androidApplication(),
            checkOrderStatusBeforePaymentUseCase = get(),
            onlinePaymentUseCase = get()
        )
    }

    // The branch reads paymentDetailParam.vertical: HOTEL builds the hotel detail ViewModel, every
    // other value builds the flight one, which is imported under an alias to avoid a clash with
    // the payment package's FlightPaymentViewModel. Both receive the same param object and are
    // exposed as IssueViewModel.
    viewModel<IssueViewModel> { (paymentDetailParam: PaymentDetailParam) ->
        if (paymentDetailParam.vertical == ProductType.HOTEL) {
            // reviewViewModel is injected like any other dependency through get(), so its own
            // definition must be registered for this to resolve.
            HotelPaymentDetailViewModel(
                paymentDetailParam = paymentDetailParam,
                orderTimer = get(),
                getLatestOrderStatusUseCase = get(),
                getHotelFunnelPaxToConfirmStorageUseCase = get(),
                getHotelFunnelPlpToPdpDataStorageUseCase = get(),
                getPaymentStatusUseCase = get(),
                reviewViewModel = get(), resourceAccessor = get()
            )
        } else {
            FlightPaymentDetailViewModel(
                paymentDetailParam = paymentDetailParam,
                orderTimer = get(),
                getCurrencyUseCase = get(),
                addUserStepEventUseCase = get(),
                getPaymentStatusUseCase = get(),
                reviewViewModel = get(),
                resourceAccessor = get()
            )
        }
    } bind IssueViewModel::class

    // The map and address screens below read the funnel vertical storage rather than taking the
    // product type as a parameter.
    viewModel { (param: MapLocationParam) ->
        MapLocationViewModel(
            param = param,
            getAddressByPointUseCase = get(),
            getFunnelVerticalStorageUseCase = get(),
            context = androidApplication()
        )
    }

    // Takes an AddressFormParam and injects both the add and update use cases together with the
    // other dependencies.
    viewModel { (param: AddressFormParam) ->
        AddressFormViewModel(
            addAddressUseCase = get(),
            updateAddressUseCase = get(),
            getCashOnDeliveryOptionsUseCase = get(),
            getSavedUserUseCase = get(),
            getFunnelVerticalStorageUseCase = get(),
            param = param,
            getOrderPhoneNumberDataStorageUseCase = get(),
            context = androidApplication()
        )
    }

    // Has no parameter, so requests for it can be resolved without parametersOf.
    viewModel {
        SavedAddressesViewModel(
            getFunnelVerticalStorageUseCase = get()
        )
    }

    // savedAddressesViewModel is obtained through get() inside this definition, so it is built by
    // the graph for this ViewModel rather than taken from a screen's ViewModelStore.
    viewModel { (param: CashOnDeliveryParam) ->
        CashOnDeliveryViewModel(
            param = param,
            getAddressesUseCase = get(),
            getCashOnDeliveryOptionsUseCase = get(),
            cashOnDeliveryPaymentUseCase = get(),
            resourceAccessor = get(),
            checkOrderStatusBeforePaymentUseCase = get(),
            getFunnelVerticalStorageUseCase = get(),
            savedAddressesViewModel = get()
        )
    }

    // context is resolved by type through get() here instead of androidApplication(), so it
    // depends on a Context being registered.
    viewModel {
        RaldeTecViewModel(
            context = get(),
            confirmHotelOrderUseCase = get(),
            setHotelFunnelConfirmToPaymentStorageUseCase = get(),
            getHotelFunnelPdpToPaxDataStorageUseCase = get(),
            getHotelFunnelPaxToConfirmStorageUseCase = get(),
            getHotelFunnelPlpToPdpDataStorageUseCase = get(),
            getCurrencyUseCase = get(),
            getShouldShowChildAgeNoticeUseCase = get(),
            setOrderPhoneNumberDataStorageUseCase = get(),
            resourceAccessor = get(),
            getSavedUserUseCase = get()
        )
    }

    // Built with no arguments and no dependencies.
    viewModel { CashOnDeliveryDetailViewModel() }

    // The param is passed positionally after the application.
    viewModel { (param: PriceBreakDownParam) -> PriceBreakDownViewModel(androidApplication(), param) }

    // The four get() calls are positional: each infers its type from the constructor parameter in
    // that position.
    viewModel { (param: RoomConfirmationParam) ->
        RoomConfirmationViewModel(param, get(), get(), get(), get())
    }

    // Seven positional get() calls follow the application; each takes its type from the matching
    // constructor parameter.
    viewModel { SelbeVanRoomsViewModel(androidApplication(), get(), get(), get(), get(), get(), get(), get()) }
}
