/*
 * Turns a RoomConfirmationParam into display-ready LiveData for a room confirmation screen and
 * decides where to go when the user proceeds. Every display value is computed once during
 * construction from param and the injected helpers, so later changes to the source data are not
 * reflected. checkLoginAndNavigate is the only action: it checks for a logged-in user and emits
 * either the original param for booking or a fixed label for the after-PDP route.
 */
package app.nordavio.fendaro.presentation.screen.room.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.BaseViewModel
import app.nordavio.fendaro.presentation.param.RoomConfirmationParam
import app.common.observable.Event
import app.common.observable.ResourceAccessor
import currency.Currency as CurrencyType
import formatting.GuestsFormatter
import formatting.NightsCalculator
import hotelhelper.CheckInCheckOutTextHelper
import kotlinx.coroutines.launch
import resources.AppStrings
import app.usecase.GetCurrencyUseCase
import app.usecase.HasLoggedInUserUseCase
class RoomConfirmationViewModel(
    private val param: RoomConfirmationParam,
    checkInCheckOutTextHelper: CheckInCheckOutTextHelper,
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase,
    resourceAccessor: ResourceAccessor,
    getCurrencyUseCase: GetCurrencyUseCase,
) : BaseViewModel() {
    private val bookingNavigationMutable = MutableLiveData<Event<RoomConfirmationParam>>()
    val bookingNavigation:  LiveData<Event<RoomConfirmationParam>> = bookingNavigationMutable

    private val afterPdpNavigationMutable = MutableLiveData<Event<String>>()
    val afterPdpNavigation = afterPdpNavigationMutable

    /**
     * Each display field below is a MutableLiveData seeded once and exposed as read-only LiveData,
     * so none of them is updated after construction.
     */
    val roomTitle: LiveData<String> = MutableLiveData(param.room.title)

    val cancellationLabel: LiveData<String> =
        MutableLiveData(resourceAccessor.getString(param.room.details.labelRes))

    val refundable: LiveData<Boolean> = MutableLiveData(!param.nonRefundable)

    val hotelAddress: LiveData<String> = MutableLiveData(param.room.address)

    val roomType: LiveData<String> = MutableLiveData(param.room.details.description)

    /**
     * Holds the formatted night count, not a price amount: the number of nights between check-in
     * and check-out is passed into AppStrings.nightsFormat.
     */
    val priceText: LiveData<String> = MutableLiveData(
        resourceAccessor.getFormattedString(
            AppStrings.nightsFormat,
            NightsCalculator.calculate(param.hotelSearchParam.checkIn, param.hotelSearchParam.checkOut),
        )
    )

    val guestsText: LiveData<String> = MutableLiveData(
        GuestsFormatter.format(
            param.hotelSearchParam.travelersCount.adultsCount,
            param.hotelSearchParam.travelersCount.childrenCount,
        ),
    )

    val stayDatesText: LiveData<String> = MutableLiveData(
        checkInCheckOutTextHelper.format(
            param.hotelSearchParam.checkIn,
            param.hotelSearchParam.checkOut,
        )
    )

    val bookingCode: LiveData<String> = MutableLiveData(
        param.cancellationPolicy
    )

    /**
     * Any non-empty policy text counts, including text made only of spaces.
     */
    val hasBookingCode: LiveData<Boolean> = MutableLiveData(
        param.cancellationPolicy.isNotEmpty()
    )

    /**
     * Compares the current currency code with the IQD code once at construction, so a later
     * currency change does not update this flag.
     */
    val isIqd: Boolean = getCurrencyUseCase() == CurrencyType.IQD.code

    /**
     * Runs in viewModelScope, so the login check is cancelled if the view model is cleared; a
     * logged-in user gets the booking event carrying the same param, and anyone else gets the
     * after-PDP event.
     */
    fun checkLoginAndNavigate() {
        viewModelScope.launch {
            if (hasLoggedInUserUseCase()) {
                bookingNavigationMutable.setValue(Event(param))
            } else {
                afterPdpNavigationMutable.setValue(Event("After PDP"))
            }
        }
    }
}
