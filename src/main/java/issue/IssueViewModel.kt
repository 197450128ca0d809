/*
 * Shared base for the order-issued screens. At construction it resets the order timer and fills
 * the title, subtitle and payment-label LiveData from the payment channel. Subclasses then set
 * address labels and call postAddressDialog, whose callbacks later emit office, address-pick or
 * change-payment navigation. Review behaviour is delegated to the injected ReviewViewModel. The
 * reviewed flag links the review submit button to the continue button. Each one-shot navigation
 * goes out as an Event in a private MutableLiveData that is exposed read-only.
 */
package issue

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.domain.model.GardaRixDomainModel
import app.nordavio.order.presentation.model.AtOfficeModalParam
import app.nordavio.order.presentation.model.PaymentCommonOptionsParam
import app.ui.base.BaseViewModel
import designsystem.R
import app.hotel.summary.HotelReservationSummaryUiModel
import app.navigation.MyTripsAction
import app.navigation.WhatsAppChatAction
import app.common.observable.Event
import app.common.observable.ResourceAccessor
import app.order.presentation.OfflinePaymentSectionParam
import app.order.model.ChangeMethodSection
import app.order.model.OrderNoticeMessage
import app.order.model.PaymentOptionsDomainModel.PaymentChannel
import app.order.model.PaymentStatusDomainModel
import app.order.model.PaymentType
import app.order.issue.model.IssueCommonParam
import model.ProductType
import app.proposal.model.ProposalAdapterData
import review.ReviewViewModel
import order3.OrderTimer

/**
 * Common View Model for sharing state and behaviour between Order Issued Screens.
 */
abstract class IssueViewModel(
    private val issueCommonParam: IssueCommonParam,
    orderTimer: OrderTimer,
    private val reviewViewModel: ReviewViewModel,
    private val resourceAccessor: ResourceAccessor,
    private val vertical: ProductType
) : BaseViewModel(), ReviewViewModel by reviewViewModel {

    val titleState = MutableLiveData("")
    val subtitleState = MutableLiveData("")
    val paymentLabelState = MutableLiveData("")
    /**
     * Protected so subclasses can post screen events, while observers only see the read-only
     * infoMessage.
     */
    protected val mutableInfoMessage = MutableLiveData<ScreenEvent>()
    val infoMessage: LiveData<ScreenEvent> = mutableInfoMessage
    val hintState = MutableLiveData("")
    val detailState = MutableLiveData("")
    val outcomeIconState = MutableLiveData<Int?>(null)
    val orderIdState = MutableLiveData<String>()

    val addressLabel = MutableLiveData("")
    val addressDetail = MutableLiveData("")

    /**
     * The private setter keeps changes inside this class, and here only onReviewSubmitClick sets
     * it true. After that, onContinue requests back instead of opening my trips.
     */
    var reviewed = false
        private set

    /**
     * Property initializers and init blocks run in declaration order, so this block depends on the
     * state fields above already existing. If it were moved above them, they would still be null
     * when initPaymentStatus writes to them.
     */
    init {
        orderTimer.reset()
        initPaymentStatus()
    }

    private val mutableAddressAction = MutableLiveData<Event<OfflinePaymentSectionParam>>()
    val addressAction: LiveData<Event<OfflinePaymentSectionParam>> = mutableAddressAction

    private val mutableOfficeAction = MutableLiveData<Event<AtOfficeModalParam>>()
    val officeAction: LiveData<Event<AtOfficeModalParam>> = mutableOfficeAction

    private val mutableAddressPick = MutableLiveData<Event<AddressItemDomainModel>>()
    val addressPick: LiveData<Event<AddressItemDomainModel>> = mutableAddressPick

    val reviewingFlag = MutableLiveData(false)
    val submittingFlag = MutableLiveData(false)

    /**
     * Fixed at construction: true only for the office and cash-on-delivery channels, and false for
     * online, wallet or any other channel.
     */
    val gardaRixFlag: LiveData<Boolean> =
        MutableLiveData(
            issueCommonParam.paymentChannel == PaymentChannel.OFFICE
                    || issueCommonParam.paymentChannel == PaymentChannel.COD
        )

    /**
     * Posted through mutableInfoMessage. EmptyEvent carries no data; the other two carry departure
     * and optional return proposals, or a hotel reservation summary.
     */
    sealed class ScreenEvent {
        class DepartureReturnEvent(
            val departureData: ProposalAdapterData,
            val returnData: ProposalAdapterData?
        ) : ScreenEvent()

        class HotelSummaryEvent(val hotelReservationSummaryViewModel: HotelReservationSummaryUiModel) :
            ScreenEvent()

        object EmptyEvent : ScreenEvent()
    }

    /**
     * Sets three labels per channel. Office and COD share the offline title but differ in subtitle
     * and label, and wallet reuses the online texts with a literal label. Any other channel keeps
     * the empty initial values. For example, COD gives the offline title, the COD text and the
     * cash label.
     */
    private fun initPaymentStatus() {
        when (issueCommonParam.paymentChannel) {
            PaymentChannel.ONLINE -> {
                titleState.value = resourceAccessor.getString(R.string.payment_status_success_title)
                subtitleState.value =
                    resourceAccessor.getString(R.string.payment_complete_response_description)
                paymentLabelState.value = resourceAccessor.getString(R.string.online_payment_label)
            }
            PaymentChannel.OFFICE -> {
                titleState.value = resourceAccessor.getString(R.string.offline_payment_status_title)
                subtitleState.value =
                    resourceAccessor.getString(R.string.offline_payment_complete_text)
                paymentLabelState.value = resourceAccessor.getString(R.string.office_payment_label)
            }
            PaymentChannel.COD -> {
                titleState.value = resourceAccessor.getString(R.string.offline_payment_status_title)
                subtitleState.value = resourceAccessor.getString(R.string.cod_payment_complete_text)
                paymentLabelState.value = resourceAccessor.getString(R.string.cash_payment_label)
            }
            PaymentChannel.WALLET -> {
                titleState.value = resourceAccessor.getString(R.string.payment_status_success_title)
                subtitleState.value =
                    resourceAccessor.getString(R.string.payment_complete_response_description)
                paymentLabelState.value = "WALLET"
            }
            else -> {
            }
        }
    }

    private fun navigateToAddressPickScreen() {
        // Does nothing when the order carries no address, so the pick screen only opens with a
        // value.
        issueCommonParam.address?.let { mutableAddressPick.value = Event(it) }
    }

    private fun navigateToOfficeScreen() {
        // Skipped when officeData is null. Otherwise the office address, opening window and
        // coordinates are copied into the modal parameters, together with the core order and
        // vertical.
        issueCommonParam.officeData?.let {
            mutableOfficeAction.value = Event(
                AtOfficeModalParam(
                    PaymentCommonOptionsParam(
                        GardaRixDomainModel(
                            officeAddress = it.officeAddress,
                            outOfWorkTimeMessage = "",
                            activeFrom = it.activeFrom,
                            activeTo = it.activeTo,
                            latitude = it.officeLocation.latitude,
                            longitude = it.officeLocation.longitude
                        ),
                        null,
                        issueCommonParam.coreOrder,
                        emptyList(),
                        null,
                        null,
                        vertical,
                        null,
                        null
                    ),
                    false
                )
            )
        }
    }

    protected fun launchInViewModelScope() {
        // viewModelScope is cancelled when this ViewModel is cleared, so review work started here
        // ends with it.
        startReview(viewModelScope)
    }

    protected fun applyAddressLabels(labels: OrderNoticeMessage?) {
        // A null message, or a null title or description, becomes an empty string, so both labels
        // are always overwritten.
        addressLabel.value = labels?.title.orEmpty()
        addressDetail.value = labels?.description.orEmpty()
    }

    protected fun postAddressDialog(
        status: PaymentStatusDomainModel,
        address: AddressItemDomainModel?
    ) {
        // Both lambdas capture status and run only when the section invokes them.
        // requestChangeMethod does nothing if the payment section or its change-method section is
        // null. showAddress compares the order's payment type string with the enum type values and
        // does nothing for any other type or a null order section.
        val actionData =
            OfflinePaymentSectionParam(
                addressItemDomainModel = address,
                paymentStatusDomainModel = status,
                requestChangeMethod = {
                    status.paymentSection
                        ?.changeMethodSection
                        ?.let { navigateToChangePayment(it) }
                },
                showAddress = {
                    if (status.orderSection?.paymentType == PaymentType.CASH_AT_OFFICE.type) {
                        navigateToOfficeScreen()
                    } else if (status.orderSection?.paymentType == PaymentType.CASH_ON_DELIVERY.type) {
                        navigateToAddressPickScreen()
                    }
                }
            )
        mutableAddressAction.value = Event(actionData)
    }

    private fun navigateToChangePayment(changeMethodModel: ChangeMethodSection) {
        // The section's label and message are passed straight into the chat navigation action.
        val action = WhatsAppChatAction(changeMethodModel.label, changeMethodModel.message)
        navigate(action)
    }

    fun onContinue() {
        // After a submitted review the screen asks to go back; otherwise it opens my trips with
        // default arguments.
        if (reviewed) {
            requestBack()
        } else {
            val action = MyTripsAction()
            navigate(action)
        }
    }

    fun onReviewSubmitClick() {
        // A null flag counts as false. While reviewing, the submit marks reviewed and goes back;
        // otherwise my trips opens with true as its argument.
        if (reviewingFlag.value == true) {
            reviewed = true
            requestBack()
        } else {
            val action = MyTripsAction(true)
            navigate(action)
        }
    }
}
