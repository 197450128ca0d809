/*
 * Gives the account settings activity a view model with LegacyBaseViewModel behaviour and no
 * members of its own.
 */
package app.nordavio.account_settings.presentation

import android.app.Application

import app.nordavio.common.presentation.base.LegacyBaseViewModel

internal class AccountSettingsActivityViewModel(context: Application) : LegacyBaseViewModel(context)
