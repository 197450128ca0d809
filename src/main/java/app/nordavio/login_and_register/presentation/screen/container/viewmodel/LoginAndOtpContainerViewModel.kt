/*
 * Closes the login and OTP container by dismissing the LOGIN destination through the legacy base
 * view model.
 */
package app.nordavio.login_and_register.presentation.screen.container.viewmodel

import android.app.Application
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.navigation.Destination

class LoginAndOtpContainerViewModel(context: Application) : LegacyBaseViewModel(context) {
    fun close() {
        dismiss(Destination.LOGIN)
    }
}
