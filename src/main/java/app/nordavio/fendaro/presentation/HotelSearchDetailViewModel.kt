/*
 * Declares a view model that adds nothing to LegacyBaseViewModel and only passes the Application
 * on to it.
 */
package app.nordavio.fendaro.presentation

import android.app.Application

import app.nordavio.common.presentation.base.LegacyBaseViewModel

class HotelSearchDetailViewModel(
    context: Application,
) : LegacyBaseViewModel(context)
