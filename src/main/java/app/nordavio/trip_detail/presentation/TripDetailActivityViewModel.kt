/*
 * Passes the Application straight to LegacyBaseViewModel and adds no state or methods of its own.
 */
package app.nordavio.trip_detail.presentation

import android.app.Application

import app.nordavio.common.presentation.base.LegacyBaseViewModel

class TripDetailActivityViewModel(context: Application) : LegacyBaseViewModel(context) {
}
