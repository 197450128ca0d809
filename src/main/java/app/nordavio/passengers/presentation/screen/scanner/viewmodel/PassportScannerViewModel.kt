/*
 * Holds the scanner screen's flash, hint and close state for data binding; toggleFlash flips
 * flashEnabled and emits a click event that the activity turns into a tap on the scan view's flash
 * button.
 */
package app.nordavio.passengers.presentation.screen.scanner.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import device.CameraFeatures
import app.common.observable.Event

class PassportScannerViewModel(context: Application) : LegacyBaseViewModel(context) {

    val flashEnabled = MutableLiveData(false)

    val flashSupported: LiveData<Boolean> = MutableLiveData(CameraFeatures.isFlashAvailable())

    val hintVisible = MutableLiveData(true)

    private val flashClickEvent = MutableLiveData<Event<Unit>>()
    val flashClickEvents: LiveData<Event<Unit>> = flashClickEvent


    fun closeScanner() {
        navigateBack()
    }

    fun hideHint() {
        hintVisible.value = false
    }

    fun toggleFlash() {
        // A null value counts as on, so it turns off.
        flashEnabled.value = !(flashEnabled.value ?: true)
        flashClickEvent.value = Event(Unit)
    }
}
