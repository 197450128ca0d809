/*
 * Shows a non-cancelable single-text dialog whose tap runs a done callback. For proposals it also
 * sends an AVAILABLE_EXPIRED analytics event. showProposalDialog opens the dialog first and then
 * tracks, mapping fields of the ZallaNixDomainModel onto TrackingProperty keys along with a day
 * count from countDaysDifference.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.databinding2.SingleTextBinding2 as SingleTextBinding
import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import labels.EnumLabels
import theme.R

object ZallaNixNotifier {

    private fun trackZallaNix(model : ZallaNixDomainModel) {
        val leavingDate = model.leavingFlightDate
        val returningDate = model.returningDate

        val searchWindow = DateDomainModel.countDaysDifference(leavingDate)

        // RETURNING_DATE maps to null when returningDate is null, so the tracked map can hold a
        // null value.
        val properties = mapOf(
            TrackingProperty.TRIP_TYPE to EnumLabels.tripTypeLabel(model.tripType),
            TrackingProperty.DEPARTURE_DATE to leavingDate.toIsoDateTime(),
            TrackingProperty.RETURNING_DATE to returningDate?.toIsoDateTime(),
            TrackingProperty.CABIN_CLASS to model.leavingFlightCode,
            TrackingProperty.PASSENGER_COUNT_TOTAL to model.totalPassengerCount,
            TrackingProperty.PASSENGER_COUNT_ADULT to model.adultCount,
            TrackingProperty.PASSENGER_COUNT_CHILD to model.childCount,
            TrackingProperty.PASSENGER_COUNT_INFANT to model.infantCount,
            TrackingProperty.DEPARTURE_CITY_NAME to model.leavingFlightProvider,
            TrackingProperty.DEPARTURE_COUNTRY_NAME to model.leavingFlightTitle,
            TrackingProperty.ARRIVAL_CITY_NAME to model.leavingFlightGroup.destinationCityName,
            TrackingProperty.ARRIVAL_COUNTRY_NAME to model.leavingFlightGroup.destinationCountryName,
            TrackingProperty.ARRIVAL_IATA_CODE to model.leavingFlightNote,
            TrackingProperty.DEPARTURE_IATA_CODE to model.leavingFlightGroup.origin,
            TrackingProperty.SEARCH_WINDOW to searchWindow,
        )

        AnalyticsHelper.track(
            AnalyticsEvent.AVAILABLE_EXPIRED,
            properties
        )
    }

    fun showProposalDialog(context: Context, proposal : ZallaNixDomainModel, done: () -> Unit) {
        // The event is sent as soon as the dialog is shown, not when it is tapped, and whether
        // done runs does not depend on tracking.
        showConfirmDialog(context, done)

        trackZallaNix(proposal)
    }

    fun showConfirmDialog(context: Context, done: () -> Unit) {
        var dialog: AlertDialog? = null
        // dialog is captured by the listener before it is assigned, and it is set before show, so
        // a tap always finds the dialog to dismiss.
        val builder = MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_App_BottomSheetDialog)
        val binding = SingleTextBinding.inflate(LayoutInflater.from(context))
        binding.textView.setOnClickListener {
            done()
            dialog?.dismiss()
        }
        // Since cancel is disabled, the only way to close the dialog is tapping textView, which
        // always runs done first.
        dialog = builder.setView(binding.root).setCancelable(false).create()
        dialog?.show()
    }
}
