/*
 * Holds a private dialog question event stream on top of LegacyBaseViewModel, next to an
 * application context and a user information use case.
 */
package app.bottomsheet.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.observable.Event
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.usecase.GetUserInformationUseCase

class UserInformationViewModel(
    private val context: Application,
    private val getUserInformationUseCase: GetUserInformationUseCase
) : LegacyBaseViewModel(context) {
    /**
     * Nothing? admits only null, so each Event is a signal with no payload.
     */
    private val _dialogQuestionLiveData = MutableLiveData<Event<Nothing?>>()
    private val dialogQuestionLiveData: LiveData<Event<Nothing?>> = _dialogQuestionLiveData
}
