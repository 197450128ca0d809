/*
 * Declares a view model with no members beyond what LegacyBaseViewModel provides.
 */
package app.nordavio.viewmodel

import android.app.Application

import app.nordavio.common.presentation.base.LegacyBaseViewModel

class AppStartViewModel(context: Application) : LegacyBaseViewModel(context)
