/*
 * Drives a hotel order confirmation screen. At construction it reads the proposal detail, pdp
 * param and passengers held by the funnel accessors, derives fixed display fields and the
 * reservation summary, and starts loading the saved user's phone. The phone input is held in
 * phoneCountryState, which submitOrder reads, while phoneStateFlow publishes snapshots of it for
 * the view. The chosen RaldeTec option is held in raldeTecParam and kept in step with
 * raldeTecSelected and raldeTecText by updateRaldeTecSelection. onContinueClick checks the phone,
 * submitOrder sends the order, and on success the result is saved for the payment step before
 * navigationEvent fires.
 */
package mapper

import order2.ConfirmHotelOrderUseCase
import payment.confirm.ConfirmToPaymentParam
import hotel.funnel.access.PassengersAccessor
import hotel.funnel.access.PdpParamAccessor
import hotel.funnel.access.ProposalDetailAccessor
import hotel.funnel.access.SearchParamSaver
import app.passenger.PassengerParam
import app.funnel.usecase.SetOrderPhoneNumberDataStorageUseCase as SetOrderPhoneNumberStorageUseCase
import app.domain.model.Resource
import app.hotel.summary.HotelReservationSummaryParam
import app.hotel.summary.HotelReservationSummaryUiModel
import hotel.order.analytics.HotelOrderAnalytics
import hotelnotice.ShouldShowChildAgeNoticeUseCase
import app.usecase.GetAccountDataUseCase
import app.usecase.GetCurrencyUseCase
import app.common.observable.Event
import app.common.observable.ResourceAccessor
import app.booking.model.PassengerMinimalData
import app.booking.model.PhoneInputState
import app.treatments.FeatureOverrides
import app.treatments.Mode
import app.navigation.ScreenName
import app.nordavio.common.domain.model.CoreOrderDomainModel
import app.nordavio.common.domain.model.CountryDomainModel
import app.nordavio.common.domain.model.PassengerDomainModel
import app.nordavio.common.domain.model.PhoneDomainModel
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.TypefaceSpan
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel
import app.nordavio.hotel_common.presentation.entity.RaldeTecParam
import android.app.Application
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.android.BR as BindingVariables
import pricebreakdown.StayDateFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.common.strings.R
import currency.Currency
import ui.helpers.getFormattedString
import ui.helpers.getString2

/**
 * The accessors are read only while the properties below are initialised, so their proposal
 * detail, pdp param and passengers must already be set when this is constructed.
 */
class RaldeTecViewModel(
    private val context: Application,
    private val confirmHotelOrderUseCase: ConfirmHotelOrderUseCase,
    private val setHotelFunnelConfirmToPaymentStorageUseCase: SearchParamSaver,
    getHotelFunnelPdpToPaxDataStorageUseCase: ProposalDetailAccessor,
    getHotelFunnelPaxToConfirmStorageUseCase: PassengersAccessor,
    getHotelFunnelPlpToPdpDataStorageUseCase: PdpParamAccessor,
    getCurrencyUseCase: GetCurrencyUseCase,
    getShouldShowChildAgeNoticeUseCase: ShouldShowChildAgeNoticeUseCase,
    private val setOrderPhoneNumberDataStorageUseCase: SetOrderPhoneNumberStorageUseCase,
    resourceAccessor: ResourceAccessor,
    private val getSavedUserUseCase: GetAccountDataUseCase
) : LegacyBaseViewModel(context) {

    /**
     * The applied option, or null when none is held. It is read by getRaldeTecOptions,
     * refreshRaldeTec and submitOrder, and passed on in ConfirmToPaymentParam.
     */
    private var raldeTecParam: RaldeTecParam? = null
    val raldeTecEventLiveData: LiveData<Event<Boolean>> get() = raldeTecEvent
    /**
     * Fired with true only by updateRaldeTecSelection(true) when no option is held yet.
     */
    private val raldeTecEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Set only by requestRefresh in this class.
     */
    val refreshEvent = MutableLiveData<Event<Unit>>()
    val navigationEventLiveData: LiveData<Event<Unit>> get() = navigationEvent
    /**
     * Raised once per successful confirmation, after the payment param has been saved.
     */
    private val navigationEvent = MutableLiveData<Event<Unit>>()
    /**
     * Starts as a default model and is replaced by the data of a successful confirmation; its
     * orderId goes to analytics.
     */
    private var coreOrder = CoreOrderDomainModel()
    private val hotelProposalDetail: HotelProposalDetailDomainModel = getHotelFunnelPdpToPaxDataStorageUseCase.proposalDetail
    private val selbeVanParam: SelbeVanParam = getHotelFunnelPlpToPdpDataStorageUseCase.pdpParam
    /**
     * Entries that are not PassengerParam are dropped, so paxList, the passenger count text and
     * the order request only see the remaining ones.
     */
    private val passengerParams: List<PassengerParam> =
        getHotelFunnelPaxToConfirmStorageUseCase.passengers.filterIsInstance<PassengerParam>()
    /**
     * Assigned in init before loadPhoneNumber runs; later replaced by selectCountry and
     * loadPhoneNumber, and its phone is overwritten in place by onPhoneChanged.
     */
    private var phoneCountryState: PhoneInputState
    /**
     * Null until the first emission; the only emission with isValid true comes from
     * requestPhoneVerification.
     */
    private val phoneStateFlow = MutableStateFlow<PhoneInputState?>(null)
    val phoneStateFlowView: StateFlow<PhoneInputState?> = phoneStateFlow
    /**
     * Changed only through updateRaldeTecSelection, which also notifies data binding.
     */
    var raldeTecSelected = false
        private set
    /**
     * True while submitOrder waits for the confirmation result.
     */
    val phoneLoading = MutableLiveData<Boolean>(false)

    // -------------------------------------------------------------------------
    // Public properties (immutable after init)
    // -------------------------------------------------------------------------

    val guests: List<PriceCurrencyItemDomainModel?>
    /**
     * Taken from the room's priceBreakdown; it is also the value raldeTecOptions starts with.
     */
    val childAges: List<PriceCurrencyItemDomainModel?>
    val dateRange: String
    val hotelName: String
    val hotelAddress: String
    val paxList: List<PassengerMinimalData>
    val summaryData: HotelReservationSummaryUiModel
    @get:JvmName("getRaldeTecOptionsLive")
    val raldeTecOptions: LiveData<List<PriceCurrencyItemDomainModel?>>
    val summaryText: LiveData<String>
    val raldeTecText: MutableLiveData<SpannableStringBuilder>
    val isIqd: Boolean
    val childAgeNoticeEvent: MutableLiveData<Event<Boolean>>


    /**
     * The three properties read here are declared above, so they are already initialised; Kotlin
     * runs initialisers in text order, so moving this block above them would break it.
     */
    init {
        // The first field is always empty and the last two always null; only the name and passport
        // number are copied.
        paxList = passengerParams.map { PassengerMinimalData("", it.passenger.getFullName(), it.passenger.passportNumber, null, null) }
        guests = hotelProposalDetail.room.priceItems
        childAges = hotelProposalDetail.room.priceBreakdown
        dateRange = formatDateRange()
        hotelName = hotelProposalDetail.proposal.title.locale
        hotelAddress = hotelProposalDetail.proposal.location.address.locale
        val hotelReservationSummaryParam = HotelReservationSummaryParam(
            avatar = hotelProposalDetail.proposal.media.avatar.url,
            hotelTitle = hotelProposalDetail.proposal.title,
            star = hotelProposalDetail.proposal.star,
            roomTitle = hotelProposalDetail.room.name,
            mealPlan = hotelProposalDetail.room.mealPlan,
            propertyType = selbeVanParam.propertyType,
            passengersCountText = PassengerParam.formatAllPassengers(passengerParams, context),
            cancellationPolicy = hotelProposalDetail.cancellationPolicy,
            checkInDate = hotelProposalDetail.checkInDate,
            checkOutDate = hotelProposalDetail.checkOutDate,
            nonRefundable = hotelProposalDetail.nonRefundable
        )
        summaryData = HotelReservationSummaryUiModel(hotelReservationSummaryParam, resourceAccessor)
        raldeTecOptions = MutableLiveData(childAges)
        // The night count uses the search param's dates, while dateRange and the summary use the
        // proposal detail's dates.
        val days = StayDateFormatter.countNights(selbeVanParam.searchParam.checkIn, selbeVanParam.searchParam.checkOut)
        summaryText =
            MutableLiveData(
                context.getFormattedString(
                    R.string.hotel_order_confirmation_summary,
                    days
                )
            )
        raldeTecText =
            MutableLiveData(SpannableStringBuilder(context.getString2(R.string.hotel_details_late_check_in_no_selection_message)))
        // Computed once, so a later currency change is not reflected.
        isIqd = getCurrencyUseCase.getCurrencyCode() == Currency.IQD.keyword
        // Holds one event whose value is decided at construction from the destination and child
        // count.
        this.childAgeNoticeEvent = MutableLiveData(
            Event(
                isChildAgeNoticeRequired(
                    getShouldShowChildAgeNoticeUseCase
                )
            )
        )
        // Default state used until the saved phone arrives: no phone, a fixed country and not
        // valid.
        phoneCountryState = PhoneInputState(
            phone = null,
            country = CountryDomainModel(0, 0, "IRQ", "en", "IRQ", "+964", "iq"),
            isValid = false
        )
        // Called last so the state it emits replaces the default set just above.
        loadPhoneNumber()
    }

    /**
     * Passes the destination's English country name and the children count to the use case and
     * returns its answer unchanged.
     */
    private fun isChildAgeNoticeRequired(getShouldShowChildAgeNoticeUseCase: ShouldShowChildAgeNoticeUseCase): Boolean {
        val hotelCountryCode = hotelProposalDetail.destination.countryName.en
        val travelersCount = hotelProposalDetail.travelersCount.childrenCount
        return getShouldShowChildAgeNoticeUseCase(hotelCountryCode, travelersCount)
    }

    // -------------------------------------------------------------------------
    // Phone verification & country selection
    // -------------------------------------------------------------------------

    private fun requestPhoneVerification() {
        // Emits a state with the current country and isValid true, leaving phoneCountryState
        // unchanged; runCatching swallows any exception from emit.
        viewModelScope.launch {
            runCatching {
                phoneStateFlow.emit(PhoneInputState(country = phoneCountryState.country, isValid = true))
            }
        }
    }

    /**
     * Replaces phoneCountryState with a new state given no phone argument, and emits the same
     * content; both happen inside the launched coroutine, not before this returns.
     */
    fun selectCountry(country: CountryDomainModel) {
        viewModelScope.launch {
            runCatching {
                phoneCountryState = PhoneInputState(country = country, isValid = false)
                phoneStateFlow.emit(PhoneInputState(country = country, isValid = false))
            }
        }
    }

    // -------------------------------------------------------------------------
    // Display helpers
    // -------------------------------------------------------------------------

    private fun showRaldeTecSummary(selectedOption: RaldeTecParam) {
        // Builds the text as at-word, start, to-word, end, then the lowercased today or tomorrow
        // word; for example start 22:00, end 23:00 and isToday true gives the at-word, bold 22:00,
        // the to-word, bold 23:00 and the lowercased today-word, separated by single spaces.
        val startTime = selectedOption.intervalStart
        val endTime = selectedOption.intervalEnd
        val from = if (selectedOption.isToday) {
            context.getString2(R.string.order_create_stepper_today)
        } else {
            context.getString2(R.string.order_create_stepper_tomorrow)
        }
        val at = context.getString2(R.string.order_create_stepper_at)
        val to = context.getString2(R.string.order_create_stepper_to)
        // The span covers the whole time string, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
        // next to it from becoming bold.
        val boldStartTime: CharSequence = SpannableString(startTime).apply {
            setSpan(
                TypefaceSpan(context, TypefaceSpan.FontWeight.BOLD),
                0,
                startTime.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val boldEndTime: CharSequence = SpannableString(endTime).apply {
            setSpan(
                TypefaceSpan(context, TypefaceSpan.FontWeight.BOLD),
                0,
                endTime.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val summary = SpannableStringBuilder()
            .append(at)
            .append(" ")
            .append(boldStartTime)
            .append(" ")
            .append(to)
            .append(" ")
            .append(boldEndTime)
            .append(" ")
            .append(from.lowercase())
        // Setting LiveData.value must happen on the main thread, so callers must be on it.
        raldeTecText.value = summary
    }

    /**
     * Emits a not-valid state with the current country and no phone argument; phoneCountryState
     * itself is not changed.
     */
    private fun resetPhoneState() {
        viewModelScope.launch {
            phoneStateFlow.emit(PhoneInputState(country = phoneCountryState.country, isValid = false))
        }
    }

    // -------------------------------------------------------------------------
    // Analytics & navigation
    // -------------------------------------------------------------------------

    private fun trackCountryCode(orderId: String) {
        // Runs in its own coroutine, so onOrderConfirmed goes on without waiting; the typed phone
        // is sent as customerPhone and the saved user's phone as companyPhone, read after
        // getSavedUserUseCase returns.
        viewModelScope.launch {
            val phoneNumber = getSavedUserUseCase()?.phoneNumber
            HotelOrderAnalytics.trackOrderConfirmation(
                orderId = orderId,
                param = hotelProposalDetail,
                customerPhone = phoneCountryState.phone,
                companyPhone = phoneNumber
            )
        }

    }

    /**
     * Saving the payment param comes before the navigation event so the next screen can read it
     * when it opens.
     */
    private fun onOrderConfirmed() {
        trackCountryCode(coreOrder.orderId)
        setHotelFunnelConfirmToPaymentStorageUseCase.saveSearchParam(ConfirmToPaymentParam(coreOrder, raldeTecParam))
        navigationEvent.value = Event(Unit)
    }

    private fun formatDateRange(): String {
        return StayDateFormatter.formatStayNights(
            hotelProposalDetail.checkInDate,
            hotelProposalDetail.checkOutDate
        )
    }

    /**
     * Reads the string array resource on every call, so each call of getRaldeTecOptions builds
     * fresh options.
     */
    private fun getRaldeTecIntervals(): List<String> {
        return context.resources.getStringArray(R.array.raldeTecIntervals).toList()
    }

    // -------------------------------------------------------------------------
    // Phone number handling
    // -------------------------------------------------------------------------

    private fun loadPhoneNumber() {
        // When the saved user or their phone is null, the phone gets empty subscriber number and
        // country code, and the country's phoneCode falls back to "+964"; a saved countryCode of
        // "" also falls back to "+964" for the country while the phone keeps "". An empty
        // subscriber number makes onContinueClick request verification when the panel is shown.
        viewModelScope.launch {
            val country: PhoneDomainModel? = getSavedUserUseCase()?.phoneNumber
            val phone = PhoneDomainModel(
                subscriberNumber = country?.subscriberNumber ?: "",
                countryCode = country?.countryCode ?: ""
            )
            phoneCountryState = PhoneInputState(
                phone = phone,
                country = CountryDomainModel(phoneCode = country?.countryCode?.let { if (it.isEmpty()) "+964" else it } ?: "+964"),
                isValid = false
            )
            phoneStateFlow.emit(phoneCountryState)
        }
    }

    // -------------------------------------------------------------------------
    // User actions
    // -------------------------------------------------------------------------

    fun onBackClick() {
        notifyFinish()
    }

    fun onContinueClick() {
        // The phone is checked only when the panel is shown; otherwise the order is sent directly.
        // Example: countryCode "+964" with 9 digits asks for verification, with 10 digits submits;
        // any other countryCode with a non-blank number submits. The check uses phone.countryCode,
        // not the selected country's phoneCode.
        if (FeatureOverrides.PanelVisibility == Mode.PanelVisibility.ShownPanel) {
            val phone = phoneCountryState.phone
            if (phone == null || phone.subscriberNumber.isBlank()) {
                requestPhoneVerification()
                return
            }
            // Numbers with the +964 code are only accepted with exactly 10 digits
            if (phone.countryCode == "+964") {
                if (phone.subscriberNumber.length == 10) {
                    submitOrder()
                } else {
                    requestPhoneVerification()
                }
            } else {
                submitOrder()
            }
        } else {
            submitOrder()
        }
    }

    /**
     * Passes true only when an option is held, so this never raises raldeTecEvent; with nothing
     * held it restores the no-selection message.
     */
    fun refreshRaldeTec() {
        updateRaldeTecSelection(raldeTecParam != null)
        postDialogTag(ScreenName.LATE_CHECK_IN)
    }

    /**
     * Builds fresh options and copies the held option's isSelected onto the first one whose start
     * and end match it; with nothing held the comparisons are against null.
     */
    fun getRaldeTecOptions(): List<RaldeTecParam> {
        val options = RaldeTecParam.fromTimeSlots(getRaldeTecIntervals())
        val selectedParam = raldeTecParam
        options.find {
            it.intervalStart == selectedParam?.intervalStart
                    && it.intervalEnd == selectedParam?.intervalEnd
        }?.apply {
            isSelected = selectedParam?.isSelected ?: false
        }
        return options
    }

    // -------------------------------------------------------------------------
    // Order submission
    // -------------------------------------------------------------------------

    private fun submitOrder() {
        // phoneLoading is raised before the phone is stored and the request is built, and lowered
        // after whichever result branch runs.
        viewModelScope.launch {
            phoneLoading.value = true
            // The phone is stored before the request, so it is kept even when the order then
            // fails.
            phoneCountryState.phone?.let { phone ->
                setOrderPhoneNumberDataStorageUseCase(phone)
            }
            // A missing phone is sent as an empty string.
            val phoneNumber = phoneCountryState.phone?.fullNumber ?: ""
            val paxParam = PaxParamMapper.buildRequest(
                pdpToPaxParam = hotelProposalDetail,
                passengers = passengerParams,
                param = raldeTecParam,
                customerPhoneNumber = phoneNumber
            )
            when (val result = confirmHotelOrderUseCase.confirmHotelOrder(paxParam)) {
                is Resource.Success -> {
                    coreOrder = result.data
                    onOrderConfirmed()
                }

                is Resource.Failure.ServerError -> {
                    // Server errors show the error's own title; every other non-success result
                    // falls to the generic message below.
                    Toast.makeText(context, result.error?.title, Toast.LENGTH_LONG).show()
                }

                else -> {
                    Toast.makeText(
                        context,
                        context.getString2(R.string.hotel_details_data_loading_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            phoneLoading.value = false
        }
    }

    // -------------------------------------------------------------------------
    // Late check-in selection
    // -------------------------------------------------------------------------

    fun applyRaldeTec(selectedOption: RaldeTecParam?) {
        if (selectedOption == null) {
            updateRaldeTecSelection(false)
        } else {
            // Stored before the update below so that updateRaldeTecSelection(true) sees a held
            // option and does not raise raldeTecEvent again.
            raldeTecParam = selectedOption
            updateRaldeTecSelection(selectedOption.isSelected)
        }
        // Analytics gets the argument as passed, including null, not the stored value.
        HotelOrderAnalytics.trackRaldeTec(selectedOption)
        // The dialog tag is posted on every call, whatever the option.
        postDialogTag(ScreenName.LATE_CHECK_IN)
        // A non-null option whose selected flag is false was just cleared to null by
        // updateRaldeTecSelection, so this returns early and the summary text keeps the
        // no-selection message set there.
        showRaldeTecSummary(raldeTecParam ?: return)
    }

    fun requestRefresh() {
        // A new Event each time, so observers get it even when nothing else changed.
        refreshEvent.value = Event(Unit)
    }

    fun onPhoneChanged(countryCode: String, phone: String) {
        // For "+964", a reset is emitted only when exactly 10 digits are typed; for other codes,
        // whenever the number differs from the one held. The comparison runs before the held phone
        // is overwritten below.
        if (countryCode == "+964") {
            if (phone.length == 10) {
                resetPhoneState()
            }
        } else if (phone != phoneCountryState.phone?.subscriberNumber) {
            resetPhoneState()
        }
        // The phone is overwritten inside the current state without an emission, so phoneStateFlow
        // does not carry the typed number.
        phoneCountryState.phone = PhoneDomainModel(
            subscriberNumber = phone, countryCode = countryCode
        )
    }

    /**
     * true with no option held raises raldeTecEvent; true with an option held only sets the flag;
     * false clears the option and restores the no-selection message. The flag and binding
     * notification are updated in every case.
     */
    fun updateRaldeTecSelection(isSelected: Boolean) {
        if (isSelected) {
            if (raldeTecParam == null) {
                raldeTecEvent.value = Event(true)
            }
        } else {
            raldeTecParam = null
            raldeTecText.value =
                SpannableStringBuilder(context.getString2(R.string.hotel_details_late_check_in_no_selection_message))
        }
        raldeTecSelected = isSelected
        notifyPropertyChanged(BindingVariables.raldeTecSelected)
    }
}
