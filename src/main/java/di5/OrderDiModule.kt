package di5

import app.nordavio.order.presentation.model.AtOfficeModalParam
import app.nordavio.order.presentation.model.PaymentCommonOptionsParam
import app.nordavio.order.presentation.model.PaymentDetailParam
import app.nordavio.order.presentation.params.AddressFormParam
import app.nordavio.order.presentation.params.CashOnDeliveryParam
import app.nordavio.order.presentation.params.MapLocationParam
import mapper.RaldeTecViewModel
import elmetor.ElmeTorViewModel
import viewmodel2.AddressFormViewModel
import viewmodel2.CashOnDeliveryViewModel
import viewmodel2.MapLocationViewModel
import viewmodel2.SavedAddressesViewModel
import issue.CashOnDeliveryDetailViewModel
import detail.FlightPaymentDetailViewModel
import issue.HotelPaymentDetailViewModel
import issue.IssueViewModel
import gardarix.GardaRixViewModel
import payment.OnlinePaymentViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import payment.FlightPaymentViewModel
import app.nordavio.payment.HotelPaymentViewModel
import app.nordavio.payment.PaymentOptionsViewModel
import model.ProductType

val orderModule = module {
    viewModel {
        GarmeVia(
            androidApplication(),
            funnelStorageUseCase = get()
        )
    }

    viewModel {
        ElmeTorViewModel(
            application = androidApplication(),
            flightOrderDetailUseCase = get(),
            currencyUseCase = get(),
            addUserStepUseCase = get(),
            orderTimer = get(),
            funnelStorageReader = get(),
            funnelStorageUseCase = get(),
            funnelStorageWriter = get(),
            accountUseCase = get()
        )
    }

    // Callers must pass a ProductType through parametersOf, or resolution fails. HOTEL builds the
    // hotel flow and every other value falls through to the flight flow, so a new product type
    // lands in the flight flow unless a branch is added here.
    viewModel<PaymentOptionsViewModel> { (productType: ProductType) ->
        if (productType == ProductType.HOTEL) {
            HotelPaymentViewModel(
                application = androidApplication(),
                orderSubmitUseCase = get(),
                newPaymentUseCase = get(),
                officeDetailsUseCase = get(),
                searchParamAccessor = get(),
                proposalDetailAccessor = get(),
                pdpAccessor = get(),
                currencyUseCase = get(),
                setFunnelVerticalStorageUseCase = get(),
                openSectionsMapper = get(),
                orderConfirmationPollUseCase = get(),
                orderRefundUseCase = get(),
                submitWalletPurchaseUseCase = get()
            )
        } else {
            FlightPaymentViewModel(
                application = androidApplication(),
                currencyUseCase = get(),
                orderSubmitUseCase = get(),
                nonUseUseCase = get(),
                payInOfficeUseCase = get(),
                addUserStepUseCase = get(),
                funnelStorageUseCase = get(),
                setFunnelVerticalStorageUseCase = get(),
                openSectionsMapper = get(),
                orderConfirmationPollUseCase = get(),
                orderRefundUseCase = get(),
                submitWalletPurchaseUseCase = get()
            )
        }
    } bind PaymentOptionsViewModel::class

    // The param is forwarded unchanged, so each injection site must supply its own
    // AtOfficeModalParam.
    viewModel { (param: AtOfficeModalParam) ->
        GardaRixViewModel(
            application = androidApplication(),
            orderReservationUseCase = get(),
            param = param,
            orderConfirmationPollUseCase = get()
        )
    }

    viewModel { (param: PaymentCommonOptionsParam) ->
        OnlinePaymentViewModel(
            application = androidApplication(),
            orderConfirmationPollUseCase = get(),
            orderRefundUseCase = get()
        )
    }

    // The concrete detail model follows paymentDetailParam.vertical. Only HOTEL selects the hotel
    // variant and all other verticals get the flight variant, both as IssueViewModel.
    viewModel<IssueViewModel> { (paymentDetailParam: PaymentDetailParam) ->
        if (paymentDetailParam.vertical == ProductType.HOTEL) {
            HotelPaymentDetailViewModel(
                param = paymentDetailParam,
                orderTimer = get(),
                hotelOrderStatusUseCase = get(),
                passengersAccessor = get(),
                pdpAccessor = get(),
                paymentStatusUseCase = get(),
                reviewViewModel = get(), resourceAccessor = get()
            )
        } else {
            FlightPaymentDetailViewModel(
                param = paymentDetailParam,
                orderTimer = get(),
                currencyUseCase = get(),
                addUserStepUseCase = get(),
                paymentStatusUseCase = get(),
                reviewViewModel = get(),
                resourceAccessor = get()
            )
        }
    } bind IssueViewModel::class

    // A MapLocationParam is required at injection time, and the instance holds that param for its
    // whole life.
    viewModel { (param: MapLocationParam) ->
        MapLocationViewModel(
            param = param,
            storageUseCase = get(),
            application = androidApplication(),
            getStorageVerticalUseCase = get()
        )
    }

    viewModel { (param: AddressFormParam) ->
        AddressFormViewModel(
            cashOnDeliveryOptionsUseCase = get(),
            storageUseCase = get(),
            accountUseCase = get(),
            orderStartUseCase = get(),
            verticalUseCase = get(),
            param = param,
            addressStorageUseCase = get(),
            application = androidApplication()
        )
    }

    // This definition takes no parameters, so other definitions such as CashOnDeliveryViewModel
    // can resolve it with a bare get().
    viewModel {
        SavedAddressesViewModel(
            funnelStorageUseCase = get()
        )
    }

    // The savedAddressesViewModel argument is resolved through the parameterless definition above.
    // Any parameter added there would break this get() call.
    viewModel { (param: CashOnDeliveryParam) ->
        CashOnDeliveryViewModel(
            param = param,
            cashOnDeliveryAddressesUseCase = get(),
            cashOnDeliveryOrderUseCase = get(),
            cashOnDeliveryPaymentUseCase = get(),
            resourceAccessor = get(),
            orderConfirmationPollUseCase = get(),
            getFunnelVerticalStorageUseCase = get(),
            savedAddressesViewModel = get()
        )
    }

    // The application comes from get() here, not from androidApplication().
    viewModel {
        RaldeTecViewModel(
            application = get(),
            confirmHotelOrderUseCase = get(),
            filteredHotelAccessor = get(),
            passengersAccessor = get(),
            searchParamSaver = get(),
            pdpAccessor = get(),
            currencyUseCase = get(),
            localeFormatter = get(),
            funnelStorageWriter = get(),
            resourceAccessor = get(),
            accountUseCase = get()
        )
    }

    // This model has no injected dependencies and needs no parameters.
    viewModel { CashOnDeliveryDetailViewModel() }
}
