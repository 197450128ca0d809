/*
 * Loads the passenger list once when the ViewModel is created and publishes it, together with
 * editor-open, delete-confirmation and deleted-id signals, through LiveData wrapped in Event.
 * passengerItems is the local working copy: the load replaces it, onPassengerSaved updates or
 * appends to it and a successful delete removes from it. Every full list it emits is that copy
 * reversed. Deletion takes two steps: onDeleteClicked only publishes a lambda, and the use case
 * runs when an observer invokes that lambda.
 */
package alronex

import analytics.SolreZoAnalytics
import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.PassengerDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.widget.ErrorView
import app.nordavio.passengers.presentation.model.PassengerData
import app.domain.model.Resource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import passengerusecase.DeletePassengerUseCase
import passengerusecase.GetAlroNexUseCase
import app.common.observable.Event
import java.util.Calendar

class AlroNexViewModel(
    context: Application,
    private val getAlroNexUseCase: GetAlroNexUseCase,
    private val deletePassengerUseCase: DeletePassengerUseCase

) : LegacyBaseViewModel(context) {

    private val _passengers = MutableLiveData<Event<PassengerEventData>>()
    val passengers: LiveData<Event<PassengerEventData>> = _passengers

    /**
     * Always carries passengerItems reversed, so items appended last (new saves) come first.
     */
    private val _passengerList= MutableLiveData<Event<List<PassengerDomainModel>>>()
    val passengerList: LiveData<Event<List<PassengerDomainModel>>> = _passengerList

    /**
     * Emits a passenger id only when the delete use case succeeded and that id was also found and
     * removed locally.
     */
    private val _deletedId = MutableLiveData<Event<Int>>()
    val deletedId: LiveData<Event<Int>> = _deletedId

    /**
     * Holds a deferred deletion; nothing is deleted until an observer invokes the wrapped lambda.
     */
    private val _deleteAction = MutableLiveData<Event<() -> Unit>>()
    val deleteAction: MutableLiveData<Event<() -> Unit>> = _deleteAction


    val loading = MutableLiveData(false)

    val errorEvent = MutableLiveData<ErrorView.ErrorParam>()

    /**
     * Set true after a failed or thrown load, and reset to false at the start of every load
     * attempt.
     */
    val busyFlag = MutableLiveData(false)

    /**
     * Keeps the order the use case returned, with newly saved passengers appended at the end.
     */
    private var passengerItems: ArrayList<PassengerDomainModel> = arrayListOf()
    private val cal = Calendar.getInstance()

    /**
     * Calendar.MONTH is zero-based, so March gives 3 here; hours and minutes are zero, and the
     * date is fixed when the ViewModel is created.
     */
    private val originDate = DateDomainModel(
        cal[Calendar.YEAR],
        cal[Calendar.MONTH] + 1,
        cal[Calendar.DAY_OF_MONTH],
        0,
        0
    )


    init {
        loadPassengers()
    }


    private fun loadPassengers() {
        viewModelScope.launch {
            try {
                loading.value = true
                busyFlag.value = false
                val result = getAlroNexUseCase()
                when (result) {
                    is Resource.Success -> {
                        // Loading stays true through this 1.5-second wait before the list is
                        // published.
                        delay(1500)
                        (result.data).also {
                            // Copied into a new ArrayList so later add and remove calls change
                            // only this local list.
                            passengerItems = ArrayList(it)
                        }
                        // For example, loaded items [A, B, C] are emitted as [C, B, A].
                        _passengerList.value = Event(passengerItems.reversed())

                    }
                    is Resource.Failure -> {
                        // The retry lambda calls loadPassengers again, restarting the whole
                        // sequence including the loading flags.
                        errorEvent.value = ErrorView.ErrorParam(result) { loadPassengers() }
                        busyFlag.value = true
                    }
                }
                loading.value = false

            } catch (e: Exception) {
                e.printStackTrace()
                loading.value = false
                busyFlag.value = true

                // Any thrown exception is wrapped as UnknownError and offered the same retry.
                errorEvent.value = ErrorView.ErrorParam(Resource.Failure.UnknownError(e)) { loadPassengers() }
            }
        }
    }


    fun onAddPassenger() {
        // A null passenger marks a new entry; the count is the current local list size.
        SolreZoAnalytics.trackEdit(null, passengerCount = passengerItems.size)
        _passengers.value = Event(
            PassengerEventData (
                passenger = PassengerData(null),
                originDate = originDate
            )
        )
    }


    fun onBackClick() = notifyFinish()


    /**
     * The row's own progress flag is captured so the deferred delete can toggle it.
     */
    fun onDeleteClicked(id:Int, deleteInProgress: ObservableBoolean) {
        _deleteAction.value = Event({ deletePassenger(id,deleteInProgress) })
    }


    private fun deletePassenger(
        passengerId: Int,
        deletePassengerFlag: ObservableBoolean
    ){
        viewModelScope.launch {
            try {

                // Set before the suspending call and cleared on success, on a non-success result
                // and on an exception alike.
                deletePassengerFlag.set(true)
                val state = deletePassengerUseCase(passengerId)

                // A non-success result, or an id missing from the local list, leaves the list
                // unchanged and emits nothing.
                if ( state is Resource.Success) {
                    passengerItems.indexOfFirst { it.id == passengerId }
                        .takeIf { it != -1 }
                        ?.let {
                            passengerItems.removeAt(it)
                            _deletedId.value = Event(passengerId)
                        }
                }
                deletePassengerFlag.set(false)
            } catch (e: Exception) {
                e.printStackTrace()
                deletePassengerFlag.set(false)
            }
        }
    }


    fun onPassengerSelected(passenger: PassengerDomainModel) {
        val passengerData: PassengerData = PassengerData(passenger)

        SolreZoAnalytics.trackEdit(passengerData, passengerCount = passengerItems.size)
        _passengers.value = Event(
            PassengerEventData(
                passenger = passengerData,
                originDate = originDate
            )
        )
    }


    fun onPassengerSaved(passengerData: PassengerData?) {
        // A null wrapper or null passenger returns early, with no analytics and no emission.
        val saved = passengerData?.passenger ?: return
        // Matched by id: an existing entry is replaced in place, otherwise the passenger is
        // appended. For example, saving new C into [A, B] gives [A, B, C], emitted as [C, B, A].
        val index = passengerItems.indexOfFirst { it.id == saved.id }
        if (index != -1) {
            passengerItems[index] = saved
        } else {
            passengerItems.add(saved)
        }

        SolreZoAnalytics.trackSave(saved)


        _passengerList.value = Event(passengerItems.reversed())
    }

    /**
     * Payload for opening the editor: the passenger wrapper plus the fixed date taken at
     * construction.
     */
    data class PassengerEventData(
        val passenger: PassengerData,
        val originDate: DateDomainModel
    )

}
