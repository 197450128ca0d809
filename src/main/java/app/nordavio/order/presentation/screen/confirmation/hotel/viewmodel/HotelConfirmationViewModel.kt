/*
 * Builds the state of a hotel order confirmation screen from funnel data that is read once at
 * construction: the proposal detail, the PLP-to-PDP parameters and the passengers. confirmOrder
 * sends these, with the optional raldeTec choice, to the confirm use case. On success it stores
 * the order and that choice for the payment step, then emits the navigation event. raldeTecParam,
 * raldeTecEnabled and raldeTecText are kept in step by updateRaldeTec and selectRaldeTec. Property
 * initializers run from top to bottom, so the storage reads must stay above the values derived
 * from them.
 */
package app.nordavio.order.presentation.screen.confirmation.hotel.viewmodel

import android.app.Application
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.CoreOrderDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.TypefaceSpan
import app.nordavio.hotel_common.presentation.entity.RaldeTecParam
import app.nordavio.android.BR
import app.usecase.GetCurrencyUseCase
import dates.StayDateFormatter
import app.common.observable.Event
import hotelfunnel.GetHotelFunnelPaxToConfirmStorageUseCase
import hotelfunnel.GetHotelFunnelPdpToPaxDataStorageUseCase
import hotelfunnel.GetHotelFunnelPlpToPdpDataStorageUseCase
import hotelfunnel.SetHotelFunnelConfirmToPaymentStorageUseCase
import hotelorder.ConfirmHotelOrderUseCase
import hotelpayment.HotelPaymentData
import hotelsummary.HotelReservationSummaryData
import hotelsummary.HotelReservationSummaryViewModel
import kotlinx.coroutines.launch
import ui.helpers.getLocalizedString as formatStringOf
import ui.helpers.getLocalizedString as stringOf
import mapper.ConfirmHotelOrderRequestMapper
import currency.Currency
import app.navigation.Destination
import app.domain.model.Resource as ApiResult
import passenger.PassengerSelection
import resources.ArrayRes
import resources.ConfirmationTextRes
import tracking.HotelConfirmationTracker

class HotelConfirmationViewModel(
    context: Application,
    private val confirmHotelOrderUseCase: ConfirmHotelOrderUseCase,
    private val setHotelFunnelConfirmToPaymentStorageUseCase: SetHotelFunnelConfirmToPaymentStorageUseCase,
    getHotelFunnelPdpToPaxDataStorageUseCase: GetHotelFunnelPdpToPaxDataStorageUseCase,
    getHotelFunnelPaxToConfirmStorageUseCase: GetHotelFunnelPaxToConfirmStorageUseCase,
    getHotelFunnelPlpToPdpDataStorageUseCase: GetHotelFunnelPlpToPdpDataStorageUseCase,
    getCurrencyUseCase: GetCurrencyUseCase
) : LegacyBaseViewModel(context) {

    private val application = context
    private val raldeTecEvent = MutableLiveData<Event<Boolean>>()
    val raldeTecEventLiveData: LiveData<Event<Boolean>> get() = raldeTecEvent
    private val backEventLiveData = MutableLiveData<Event<Unit>>()
    val backEvent: MutableLiveData<Event<Unit>> get() = backEventLiveData
    private val goToPaymentEvent = MutableLiveData<Event<Unit>>()
    val navigationLiveData: LiveData<Event<Unit>> get() = goToPaymentEvent
    /**
     * Holds an empty model until a confirm call succeeds. goToPayment reads it, so it must be
     * assigned first.
     */
    private var confirmedOrder = CoreOrderDomainModel()

    /**
     * Read once here. Changes made to the storage later are not seen by this instance.
     */
    private val proposalDetail = getHotelFunnelPdpToPaxDataStorageUseCase()
    private val pdpParam = getHotelFunnelPlpToPdpDataStorageUseCase()
    val adults = proposalDetail.stay.adults
    val children = proposalDetail.stay.children
    /**
     * Calls formatStayDates during construction, which reads proposalDetail. Moving this line
     * above the proposalDetail declaration would read it before it is assigned.
     */
    val stayDates = formatStayDates()
    val firstName = proposalDetail.reservation.firstName
    val lastName = proposalDetail.reservation.lastName

    val passengers = getHotelFunnelPaxToConfirmStorageUseCase()

    val summaryViewModel: HotelReservationSummaryViewModel
    /**
     * Seeded with the children list and exposed only as LiveData, so nothing outside this class
     * can post to it.
     */
    val roomsLiveData: LiveData<List<Int>> = MutableLiveData(proposalDetail.stay.children)
    /**
     * The title argument is the night count between the check-in and check-out dates from
     * pdpParam.
     */
    val titleLiveData: LiveData<String> = MutableLiveData(
        formatStringOf(
            context,
            ConfirmationTextRes.hotelConfirmationTitle,
            StayDateFormatter.nights(pdpParam.dates.checkIn, pdpParam.dates.checkOut),
        ),
    )
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts as the hint text. updateRaldeTec(false) puts the same hint back.
     */
    val raldeTecText: MutableLiveData<Spannable> =
        MutableLiveData(SpannableStringBuilder(stringOf(context, ConfirmationTextRes.raldeTecHint)))
    /**
     * Compared once at construction, so a currency change after that is not reflected.
     */
    val isIqd = getCurrencyUseCase() == Currency.IQD.code

    /**
     * Null means no option is chosen. The value goes into both the confirm request and the payment
     * data.
     */
    private var raldeTecParam: RaldeTecParam? = null
    private fun formatStayDates() = StayDateFormatter.formatRange(proposalDetail.checkIn, proposalDetail.checkOut)

    init {
        // Assigned in init because the val has no initializer. The rooms text is built from
        // passengers, which is declared above this block.
        summaryViewModel = HotelReservationSummaryViewModel(
            context,
            HotelReservationSummaryData(
                proposalDetail.reservation.hotel.info.name,
                proposalDetail.reservation.imageUrl,
                proposalDetail.reservation.address,
                proposalDetail.stay.checkInTime,
                proposalDetail.stay.checkOutTime,
                pdpParam.guests,
                PassengerSelection.toRoomsText(passengers, context),
                proposalDetail.cancellationText,
                proposalDetail.checkIn,
                proposalDetail.checkOut,
                proposalDetail.freeCancellation,
            ),
        )
    }

    /**
     * Reloads the string array on each call, so callers of raldeTecOptionsWithSelection always get
     * freshly built options.
     */
    private fun raldeTecOptions(): List<String> {
        return application.resources.getStringArray(ArrayRes.raldeTecIntervals)
            .toList()
    }

    /**
     * The payment data is stored before the event is emitted, so an observer that navigates on the
     * event finds the order and raldeTec choice already in storage.
     */
    private fun goToPayment() {
        trackOrder(confirmedOrder.orderId)
        setHotelFunnelConfirmToPaymentStorageUseCase(
            HotelPaymentData(
                order = confirmedOrder,
                raldeTecParam = raldeTecParam,
            ),
        )
        goToPaymentEvent.setValue(Event(Unit))
    }

    private fun trackOrder(orderReference: String) {
        HotelConfirmationTracker.logOrderConfirmed(orderReference, proposalDetail)
    }

    /**
     * Builds "from START to END time", separated by single spaces, with only START and END in
     * bold. For example, start "20:00", end "23:00" and isNextDay false give the from text, a bold
     * 20:00, the to text, a bold 23:00, then the lowercased same-day text.
     */
    private fun updateRaldeTecText(param: RaldeTecParam) {
        val start = param.start
        val end = param.end
        val time = stringOf(
            application,
            if (param.isNextDay) ConfirmationTextRes.raldeTecNextDay else ConfirmationTextRes.raldeTecSameDay,
        )
        val from = stringOf(
            application,
            ConfirmationTextRes.raldeTecFrom,
        )

        val to = stringOf(
            application,
            ConfirmationTextRes.raldeTecTo,
        )
        // The span covers the whole start string. SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from
        // spreading to the text appended right after it.
        val formatStart = SpannableString(start).apply {
            setSpan(
                TypefaceSpan(
                    application,
                    TypefaceSpan.Weight.BOLD,
                ),
                0,
                start.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        val formatEnd = SpannableString(end).apply {
            setSpan(
                TypefaceSpan(
                    application,
                    TypefaceSpan.Weight.BOLD,
                ),
                0,
                end.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        val text = SpannableStringBuilder().append(from).append(" ")
            .append(formatStart).append(" ")
            .append(to).append(" ")
            .append(formatEnd)
            .append(" ").append(time.lowercase())
        raldeTecText.setValue(text)
    }

    fun onCloseClicked() {
        navigateBack()
    }

    /**
     * With a stored option this passes true, which keeps the option and raises no event. With none
     * it passes false, which resets the text and disables the flag. In both cases the late
     * check-in destination is then dismissed.
     */
    fun onRaldeTecClicked() {
        updateRaldeTec(raldeTecParam != null)
        dismiss(Destination.LATE_CHECK_IN)
    }

    /**
     * loading is set back to false after any result the use case returns, whichever branch handled
     * it.
     */
    fun confirmOrder() {
        viewModelScope.launch {
            loading.setValue(true)
            when (
                val confirmResult = confirmHotelOrderUseCase(
                    ConfirmHotelOrderRequestMapper.map(
                        proposalDetail,
                        passengers,
                        raldeTecParam,
                    ),
                )
            ) {
                is ApiResult.Success -> {
                    // Must precede goToPayment, which tracks and stores confirmedOrder.
                    confirmedOrder = confirmResult.data
                    goToPayment()
                }

                is ApiResult.Failure.ServerError -> {
                    // Shows the server's field message, or the generic error when it is null.
                    Toast.makeText(
                        application,
                        confirmResult.error?.message ?: stringOf(application, ConfirmationTextRes.genericError),
                        Toast.LENGTH_LONG,
                    )
                        .show()
                }

                else -> {
                    Toast.makeText(
                        application,
                        stringOf(application, ConfirmationTextRes.genericError),
                        Toast.LENGTH_LONG,
                    )
                        .show()
                }
            }
            loading.setValue(false)
        }
    }

    /**
     * Each call builds a new list. Only the first option whose start and end equal the stored
     * choice takes its isSelected value; the others keep what fromIntervals gave them.
     */
    fun raldeTecOptionsWithSelection(): List<RaldeTecParam> {
        val previous = raldeTecParam
        val options = RaldeTecParam.fromIntervals(raldeTecOptions())
        options.firstOrNull { option ->
            option.start == previous?.start && option.end == previous.end
        }?.isSelected = previous?.isSelected ?: false
        return options
    }

    /**
     * A null argument clears the choice. A non-null one is stored before updateRaldeTec runs, so
     * updateRaldeTec(true) sees a stored option and does not fire raldeTecEvent. The tracker is
     * called even for null.
     */
    fun selectRaldeTec(previousSelected: RaldeTecParam?) {
        // An option passed with isSelected false is stored and then cleared again by
        // updateRaldeTec(false).
        updateRaldeTec(previousSelected?.let {
            raldeTecParam = previousSelected
            previousSelected.isSelected
        } ?: false)
        HotelConfirmationTracker.logRaldeTecSelected(previousSelected)
        dismiss(Destination.LATE_CHECK_IN)
        // The text is only rewritten when an option is still stored, that is, when the passed
        // option had isSelected true.
        updateRaldeTecText(raldeTecParam ?: return)
    }

    /**
     * Emits a fresh Event each time, so every close reaches the observer once.
     */
    fun closeRaldeTec() {
        backEventLiveData.setValue(Event(Unit))
    }

    /**
     * true with no stored option emits raldeTecEvent(true). false drops the option and restores
     * the hint. Either way the flag is updated and data binding is notified.
     */
    fun updateRaldeTec(value: Boolean) {
        if (value) {
            if (raldeTecParam == null) {
                raldeTecEvent.setValue(Event(true))
            }
        } else {
            raldeTecParam = null
            raldeTecText.setValue(SpannableStringBuilder(stringOf(application, ConfirmationTextRes.raldeTecHint)))
        }
        raldeTecEnabled = value
        notifyPropertyChanged(
            BR.raldeTecEnabled,
        )
    }

    /**
     * The setter is private so that every change goes through updateRaldeTec, which notifies
     * data binding.
     */
    var raldeTecEnabled = false
        private set
}
