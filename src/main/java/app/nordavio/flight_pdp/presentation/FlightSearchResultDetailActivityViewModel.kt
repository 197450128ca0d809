package app.nordavio.flight_pdp.presentation

import app.ui.base.BaseViewModel

/**
 * Declares no members; all behaviour comes from BaseViewModel.
 */
class FlightSearchResultDetailActivityViewModel : BaseViewModel()
