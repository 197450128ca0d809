/*
 * Shared base for issue screens. On construction it resets the order timer and fills the title,
 * subtitle and footer texts for the payment type. Office helpers read the optional office data and
 * return empty or null values when it is absent. The confirm flow either navigates to the
 * confirmation direction or, once confirmed, navigates back. IssueState lists the display
 * variants.
 */
package app.nordavio.order.presentation.screen.issue.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import com.google.android.gms.maps.model.LatLng
import departure.DepartureData
import hotelsummary.HotelReservationSummaryViewModel
import issuedetail.IssueDetail
import issueparams.IssueCommonParam
import navigation.IssueConfirmationDirection
import app.navigation.MapLocationAction
import resources.ConfirmationTextRes
import resources.IconRes
import order3.OrderTimer

abstract class BaseIssueViewModel(
    context: Application,
    private val issueCommonParam: IssueCommonParam,
    orderTimer: OrderTimer,
) : LegacyBaseViewModel(context) {

    private val application = context

    // Generic texts
    val titleText = MutableLiveData("")
    val subtitleText = MutableLiveData("")
    val bottomText = MutableLiveData("")

    // Navigation and events exposed to view layer
    protected val eventsMutable = MutableLiveData<Any?>()
    val events: LiveData<Any?> get() = eventsMutable

    // State flags
    var confirmed: Boolean = false
        /**
         * Only confirmAndContinue sets this, and only to true. Nothing resets it.
         */
        private set

    val hint = MutableLiveData("")

    val iconRes = MutableLiveData(IconRes.issueIcon)

    val isLoading = MutableLiveData(false)

    val confirmEnabled = MutableLiveData(false)


    val officeButtonEnabled = MutableLiveData(false)


    val payAtOfficeEnabled = MutableLiveData(false)

    /**
     * Runs after the text properties above are initialized. setupTexts writes to them, so this
     * block must stay below their declarations.
     */
    init {
        orderTimer.reset()
        setupTexts()
    }

    private fun setupTexts() {
        // Payment types not listed fall to else and leave all three texts as empty strings.
        when (issueCommonParam.paymentType) {
            IssueDetail.IssueType.ONLINE -> {
                titleText.setValue(application.getString(ConfirmationTextRes.issueOnlineTitle))
                subtitleText.setValue(application.getString(ConfirmationTextRes.issueOnlineSubtitle))
                bottomText.setValue(application.getString(ConfirmationTextRes.issueOnlineFooter))
            }

            IssueDetail.IssueType.OFFICE -> {
                titleText.setValue(
                    application.getString(
                        ConfirmationTextRes.issuePendingTitle,
                    ),
                )
                subtitleText.setValue(
                    application.getString(
                        ConfirmationTextRes.issueOfficeSubtitle,
                    ),
                )
                bottomText.setValue(application.getString(ConfirmationTextRes.issueOfficeFooter))
            }

            IssueDetail.IssueType.COD -> {
                titleText.setValue(application.getString(ConfirmationTextRes.issuePendingTitle))
                subtitleText.setValue(application.getString(ConfirmationTextRes.issueCodSubtitle))
                bottomText.setValue(application.getString(ConfirmationTextRes.issueCodFooter))
            }

            else -> Unit
        }
    }

    /**
     * Before confirmation this opens the confirmation direction with its default arguments. After
     * confirmation it returns.
     */
    fun onPrimaryAction() {
        if (confirmed) {
            navigateBack()
        } else {
            navigate(IssueConfirmationDirection())
        }
    }

    fun confirmAndContinue() {
        confirmed = true
        navigateBack()
    }

    /**
     * Does nothing when either the office data or its location is null.
     */
    fun showOfficeLocation() {
        issueCommonParam.officeData?.location?.let { latLng ->
            navigate(MapLocationAction(latLng.latitude, latLng.longitude))
        }
    }

    fun officeName(): String = issueCommonParam.officeData?.name.orEmpty()

    fun officeLatLng(): LatLng? =
        issueCommonParam.officeData?.location?.let { latLng ->
            LatLng(latLng.latitude, latLng.longitude)
        }

    /**
     * Returns "" with no office data. Otherwise it joins the two formatted dates with " - ", for
     * example "A - B".
     */
    fun dateRangeText(): String {
        val hold = issueCommonParam.officeData ?: return ""
        val from = DateDomainModel.parseDateTime(hold.fromDate).formattedDate
        val to = DateDomainModel.parseDateTime(hold.toDate).formattedDate
        return "$from - $to"
    }

    fun requestConfirmation() {
        navigate(IssueConfirmationDirection(showSheet = true))
    }

    /**
     * A null or false confirmEnabled counts as disabled and opens the confirmation sheet instead.
     */
    fun onConfirmClicked() {
        if (confirmEnabled.value == true) {
            confirmAndContinue()
        } else {
            requestConfirmation()
        }
    }

    /**
     * NoneState and ClosedState carry no data. DepartureState allows a null returnData.
     */
    sealed class IssueState {

        object NoneState : IssueState()

        class DepartureState(
            val departureData: DepartureData,
            val returnData: DepartureData?,
        ) : IssueState()

        class HotelSummaryState(
            val hotelReservationSummaryViewModel: HotelReservationSummaryViewModel,
        ) : IssueState()

        object ClosedState : IssueState()
    }
}
