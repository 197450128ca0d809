/*
 * Declares an empty view model that holds the Application and adds nothing to LegacyBaseViewModel.
 */
package app.nordavio.flight_plp.presentation

import android.app.Application

import app.nordavio.common.presentation.base.LegacyBaseViewModel

internal class FlightSearchActivityViewModel(private val context: Application) : LegacyBaseViewModel(context)
