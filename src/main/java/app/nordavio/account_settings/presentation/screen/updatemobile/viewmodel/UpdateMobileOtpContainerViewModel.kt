/*
 * Navigation-only view model whose close action sends the user to the confirm-update-mobile
 * destination rather than simply going back.
 */
package app.nordavio.account_settings.presentation.screen.updatemobile.viewmodel

import android.app.Application
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.navigation.Destination

class UpdateMobileOtpContainerViewModel(context: Application) : LegacyBaseViewModel(context) {

    fun close() = navigate(Destination.CONFIRM_UPDATE_MOBILE)
}
