/*
 * Loads the saved passengers once when created and publishes them, and later changes, as one-shot
 * Events holding copies of the private passengerList. Deletion takes two steps: requestDelete
 * emits a lambda, and the observer must invoke it before deletePassenger calls the use case and
 * prunes the local list. Edit and add emit PassengerEventData for the view to open a passenger
 * form. A saved result comes back through updatePassenger, which inserts or replaces the entry by
 * id and republishes the list.
 */
package app.nordavio.passengers.presentation.screen.managepassengers.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.domain.model.Resource as ApiResult
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.PassengerDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.widget.ErrorView
import app.nordavio.passengers.presentation.model.PassengerData
import app.common.observable.Event
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import passengertracking.ZalleLia
import passengerusecase.DeletePassengerUseCase
import passengerusecase.GetAlroNexUseCase

/**
 * ViewModel for passenger management screen, handling business logic,
 * data fetching, and event coordination.
 */
class ManagePassengersViewModel(
    context: Application,
    private val getAlroNexUseCase: GetAlroNexUseCase,
    private val deletePassengerUseCase: DeletePassengerUseCase
) : LegacyBaseViewModel(context)
 {
    private val passengerEventData = MutableLiveData<Event<PassengerEventData>>()
    val passengerEvents: LiveData<Event<PassengerEventData>> = passengerEventData

    private val passengerListData = MutableLiveData<Event<List<PassengerDomainModel>>>()
    val passengerListLive: LiveData<Event<List<PassengerDomainModel>>> = passengerListData

    private val deletedPassengerData = MutableLiveData<Event<Int>>()
    val deletedPassengerEvents: LiveData<Event<Int>> = deletedPassengerData

    private val deleteRequestData = MutableLiveData<Event<() -> Unit>>()
    val deleteRequests: MutableLiveData<Event<() -> Unit>> = deleteRequestData

    val loading = MutableLiveData(false)
    val errors = MutableLiveData<ErrorView.ErrorParam>()
    val loadError = MutableLiveData<Boolean>(false)

    /**
     * Local copy that delete and update change in place; it is replaced wholesale on each
     * successful load.
     */
    private var passengerList = ArrayList<PassengerDomainModel>()

    private val calendar = java.util.Calendar.getInstance()
    /**
     * Built once from the current date at construction; Calendar.MONTH is zero-based, so March
     * gives 2 and is stored as 3.
     */
    private val originDate = DateDomainModel(calendar.get(java.util.Calendar.YEAR),
        calendar.get(java.util.Calendar.MONTH) + 1,
        calendar.get(java.util.Calendar.DAY_OF_MONTH), 0, 0)

    init {
        loadPassengers()
    }

    private fun loadPassengers() {
        viewModelScope.launch {
            try {
                loading.value = true
                loadError.value = false

                when(val result = getAlroNexUseCase.execute()) {
                    is ApiResult.Success -> {
                        // On success, loading stays true for an extra 1.5 seconds before the list
                        // is published.
                        delay(1500)
                        passengerList = ArrayList(result.data)
                        // Publishes a copy so later in-place edits of passengerList do not change
                        // what observers already received.
                        passengerListData.value = Event(passengerList.toList())
                    }
                    is ApiResult.Failure -> {
                        // The retry callback re-runs the whole load, resetting the loading and
                        // error flags.
                        errors.value = ErrorView.ErrorParam(result) { loadPassengers() }
                        loadError.value = true
                    }
                }
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                loading.value = false
                loadError.value = true
                // Any exception from the use case or the delay is wrapped as UnknownError with the
                // same retry callback.
                errors.value = ErrorView.ErrorParam(ApiResult.Failure.UnknownError(e)) { loadPassengers() }
            }
        }
    }

    /**
     * The position argument is passed to the use case and then matched against passenger ids, not
     * list indexes.
     */
    private fun deletePassenger(position: Int, deleteInProgress: ObservableBoolean) {
        viewModelScope.launch {
            try {
                deleteInProgress.set(true)
                val result = deletePassengerUseCase.execute(position)
                // A non-success result leaves the list unchanged and emits no event.
                if (result is ApiResult.Success) {
                    passengerList.indexOfFirst { it.id == position }.let { index ->
                        if (index != -1) {
                            passengerList.removeAt(index)
                            deletedPassengerData.value = Event(position)
                        }
                    }
                }
                deleteInProgress.set(false)
            } catch (e: Exception) {
                e.printStackTrace()
                // The progress flag is cleared on the failure path too, so the view's spinner
                // cannot stay stuck.
                deleteInProgress.set(false)
            }
        }
    }

    fun requestDelete(position: Int, deleteInProgress: ObservableBoolean) {
        // Nothing is deleted here; deletion runs only when an observer invokes the emitted lambda.
        deleteRequestData.value = Event { deletePassenger(position, deleteInProgress) }
    }

    fun editPassenger(passenger: PassengerDomainModel) {
        val passengerData = PassengerData(passenger)
        // Tracking receives the current number of passengers alongside the passenger being edited.
        ZalleLia.trackPassengerEdit(passengerData, passengerList.size)
        passengerEventData.value = Event(PassengerEventData(passengerData, originDate))
    }

    fun updatePassenger(passengerData: PassengerData?) {
        // A null argument, or one without a passenger, does nothing.
        val data = passengerData?.passenger ?: return
        // Upsert by id: an existing id with index 2 replaces element 2, and an unknown id is
        // appended at the end.
        passengerList.indexOfFirst { it.id == data.id }.let { index ->
            if (index != -1) passengerList[index] = data
            else passengerList.add(data)
        }
        ZalleLia.trackPassengerSave(data)
        passengerListData.value = Event(passengerList.toList())
    }

    fun addPassenger() {
        // A PassengerData built from null stands for a new passenger in both the tracking call and
        // the event.
        ZalleLia.trackPassengerEdit(null, passengerList.size)
        passengerEventData.value = Event(PassengerEventData(PassengerData(null), originDate))
    }

    fun onBackPressed() {
        navigateBack()
    }

    /**
     * Event payload pairing the passenger to edit with the date captured when the view model was
     * created.
     */
    data class PassengerEventData(
        val passenger: PassengerData,
        val originDate: DateDomainModel
    )
}
