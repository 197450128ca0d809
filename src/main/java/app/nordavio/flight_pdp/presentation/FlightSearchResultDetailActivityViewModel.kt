package app.nordavio.flight_pdp.presentation

import android.app.Application
import app.nordavio.common.presentation.base.LegacyBaseViewModel

/**
 * Declares no members; all behaviour comes from LegacyBaseViewModel.
 */
class FlightSearchResultDetailActivityViewModel(context: Application) : LegacyBaseViewModel(context)
