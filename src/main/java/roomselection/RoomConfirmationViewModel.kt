/*
 * Turns one RoomConfirmationParam into display values for a room confirmation screen: room title,
 * meal plan label and icon, refundability, nights, guests, dates and cancellation note. Each value
 * is formatted once, when the view model is built, and is never changed afterwards, so a different
 * param needs a new instance. checkLoggedIn asks the login use case inside viewModelScope and
 * posts an Event on one of two streams: the param itself when a user is logged in, or a
 * back-navigation target otherwise. The screen must observe both streams to handle either outcome.
 */
package roomselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.fendaro.presentation.param.RoomConfirmationParam
import app.ui.base.BaseViewModel
import app.calendar.format.DateRangeFormatter
import app.common.observable.Event
import app.common.observable.ResourceAccessor
import currency.Currency
import pricebreakdown.GuestsFormatter
import pricebreakdown.StayDateFormatter
import kotlinx.coroutines.launch
import enums.BackEventType as NavigationTarget
import app.common.strings.ResourceIdsPrimary
import app.usecase.GetCurrencyUseCase
import app.usecase.HasLoggedInUserUseCase
class RoomConfirmationViewModel(
    private val param: RoomConfirmationParam,
    checkInCheckOutTextHelper: DateRangeFormatter,
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase,
    resourceAccessor: ResourceAccessor,
    getCurrencyUseCase: GetCurrencyUseCase,
) : BaseViewModel() {




    private val _loggedInNavigation = MutableLiveData<Event<Any>>()
    val loggedInNavigation: LiveData<Event<Any>> = _loggedInNavigation

    private val _guestNavigation = MutableLiveData<Event<Any>>()
    val guestNavigation: MutableLiveData<Event<Any>> = _guestNavigation

    val roomTitle: LiveData<String> = MutableLiveData(param.room.name)
    /**
     * The label comes from the meal plan's name resource, not from the room's own name.
     */
    val roomName: LiveData<String> = MutableLiveData(resourceAccessor.getString(param.room.mealPlan.nameResource))
    val isRefundable: LiveData<Boolean> = MutableLiveData(!param.nonRefundable)
    val amenities: LiveData<List<*>> = MutableLiveData(param.room.priceBreakdown.filterNotNull())
    val roomIcon: LiveData<Int?> = MutableLiveData(param.room.mealPlan.icon)
    /**
     * The night count between the check-in and check-out dates is passed as the format argument of
     * the night_count string.
     */
    val stayDates: LiveData<String> = MutableLiveData(
        resourceAccessor.getFormattedString(
            ResourceIdsPrimary.night_count,
            StayDateFormatter.countNights(
                param.hotelSearchParam.checkIn,
                param.hotelSearchParam.checkOut,
            )
        )
    )
    /**
     * The room count is the size of the request's room list, and only adults are passed, so
     * children don't change this summary.
     */
    val guestSummary: LiveData<String> = MutableLiveData(
        GuestsFormatter.formatGuestsAndRooms(
            param.hotelSearchParam.travelersCount.adultsCount,
            param.hotelSearchParam.request.rooms.size,
        )
    )

    val checkInCheckOutText: LiveData<String> = MutableLiveData(
        checkInCheckOutTextHelper.formatDatesForLanguage(
            param.hotelSearchParam.checkIn,
            param.hotelSearchParam.checkOut,
        )
    )
    val note: LiveData<String> = MutableLiveData(param.cancellationPolicy)

    /**
     * True only when the policy string is not empty, which lets the view hide the note block.
     */
    val hasNote: LiveData<Boolean> = MutableLiveData(param.cancellationPolicy.isNotEmpty())

    /**
     * This is read once at construction, so a later currency change is not reflected here.
     */
    val isIqdCurrency = getCurrencyUseCase.getCurrencyCode() == Currency.IQD.keyword

    /**
     * postValue hands the value to the main thread, so it works whichever thread the use case
     * resumes on; each call posts one new Event.
     */
    fun checkLoggedIn(){
        viewModelScope.launch {
            val hasLoggedIn = hasLoggedInUserUseCase()
            if(hasLoggedIn){
                _loggedInNavigation.postValue(Event(param))
            }else{
                _guestNavigation.postValue(Event(NavigationTarget.HOTEL_AFTER_PDP))
            }
        }
    }

}
