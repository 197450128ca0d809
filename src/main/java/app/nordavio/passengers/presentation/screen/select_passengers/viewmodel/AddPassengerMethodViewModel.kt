/*
 * Lets the user pick how to add a passenger, by scanner or by form, and returns the choice. The
 * selection starts as SCANNER and is logged once at creation. Each selectMethod call replaces the
 * whole two-item list in methods, so the marked option follows the selection. confirmSelection
 * publishes the chosen method on result and then dismisses the dialog destination.
 */
package app.nordavio.passengers.presentation.screen.select_passengers.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.passengers.presentation.model.AddPassengerMethodOption
import app.nordavio.passengers.presentation.model.AddPassengerMethodResultParam
import app.common.observable.Event
import app.navigation.Destination
import model.ProductType
import resources.R as ResourceR

class AddPassengerMethodViewModel(
    private val application: Application,
    private val verticalType: ProductType
) : LegacyBaseViewModel(application) {

    private val methodsLiveData = MutableLiveData<Event<List<AddPassengerMethodOption>>>()
    val methods: LiveData<Event<List<AddPassengerMethodOption>>> = methodsLiveData

    private val resultLiveData = MutableLiveData<Event<AddPassengerMethodResultParam>>()
    val result: LiveData<Event<AddPassengerMethodResultParam>> = resultLiveData

    /**
     * Only this field changes on selection; the option objects are rebuilt from it rather than
     * updated.
     */
    private var selectedMethod = AddPassengerMethodOption.AddPassengerMethod.SCANNER

    init {
        AnalyticsTracker.logAddPassengerMethodShown(verticalType, selectedMethod)
        buildMethods()
    }

    private fun buildMethods() {
        val scannerOption = AddPassengerMethodOption(
            AddPassengerMethodOption.AddPassengerMethod.SCANNER,
            application.resources.getString(ResourceR.string.PASSPORT_SCANNER),
            application.resources.getString(ResourceR.string.SCAN_OPTION_DESC),
            true,
            ResourceR.drawable.ic_passport_scanner
        )
        // Each option is marked by comparing its method with selectedMethod, so at most one of the
        // two is selected.
        scannerOption.setSelected(selectedMethod == AddPassengerMethodOption.AddPassengerMethod.SCANNER)
        val formOption = AddPassengerMethodOption(
            AddPassengerMethodOption.AddPassengerMethod.FORM,
            application.resources.getString(ResourceR.string.TRAVELER_FORM),
            application.resources.getString(ResourceR.string.TRAVELER_OPTIONS_DESC),
            false,
            ResourceR.drawable.ic_traveler_form
        )
        formOption.setSelected(selectedMethod == AddPassengerMethodOption.AddPassengerMethod.FORM)

        methodsLiveData.value = Event(
            listOf(
                scannerOption,
                formOption
            )
        )
    }

    /**
     * The result is set before close(), so an active observer receives it while the destination is
     * still shown.
     */
    fun confirmSelection() {
        resultLiveData.value =
            Event(AddPassengerMethodResultParam(selectedMethod))
        close()
    }

    fun selectMethod(method: AddPassengerMethodOption) {
        selectedMethod = method.method
        // Rebuilding posts a new list even when the same method is chosen again.
        buildMethods()
    }

    fun close() {
        dismiss(Destination.ADD_PASSENGER_METHOD)
    }

}
