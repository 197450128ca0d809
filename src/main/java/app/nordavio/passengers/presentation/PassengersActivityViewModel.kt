/*
 * Starts loading the passenger passport configuration once, when the view model is created, on
 * viewModelScope so the work is cancelled when the view model is cleared.
 */
package app.nordavio.passengers.presentation

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import kotlinx.coroutines.launch
import qe.GetPassengerPassportConfigurationUseCase

class PassengersActivityViewModel(
    context: Application,
    private val getPassengerPassportConfigurationUseCase: GetPassengerPassportConfigurationUseCase
) : LegacyBaseViewModel(context) {

    init {
        loadPassportConfig()
    }

    private fun loadPassportConfig() {
        viewModelScope.launch {
            try {
                // The result is discarded, and any exception is only printed, so a failure does
                // not crash the view model.
                getPassengerPassportConfigurationUseCase()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
