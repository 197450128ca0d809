/*
 * Draws a no-results screen: an illustration, an uppercase title and a centred description, then
 * one card for each suggested flight. TelnoTraSuggestionScreen walks the list in order and gives
 * each AlternativeFlightRow the shared isRoundTrip flag and the onViewResult callback. A row's
 * button passes its own FlightSuggestion back through that callback. Each row's caption comes from
 * buildPassengerSummary, which reads strings through the current Context. An empty list leaves
 * only the illustration and the text.
 */
package telnotra

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.strings.DrawableIds
import app.common.strings.ResourceIdsPrimary
import app.presets.AppColors
import app.presets.AppSpacing
import app.presets.UiPresets
import widget.DefaultButton as AppButton
import widget.ButtonState
import java.util.Locale

@Composable
fun AlternativeFlightRow(
    flight: FlightSuggestion,
    isRoundTrip: Boolean,
    onViewResult: (FlightSuggestion) -> Unit,
) {
    // Modifiers apply outside-in. The first padding insets the card from the screen edge, clip and
    // background shape the card, and the last padding spaces the content inside it.
    Row(
        Modifier
            .padding(horizontal = AppSpacing.contentPadding())
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppSpacing.cornerRadius()))
            .background(AppColors.cardBackground())
            .padding(horizontal = AppSpacing.contentPadding(), vertical = AppSpacing.itemSpacing()),
    ) {
        // With weight(1f) the text column gets the width left over once the button is measured, so
        // long city names don't push the button out of the row.
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = flight.origin.cityDisplayName,
                    color = AppColors.textPrimary(),
                    style = UiPresets.originText(),
                )
                Spacer(Modifier.width(AppSpacing.itemSpacing()))
                // The shared flag picks the round-trip or one-way arrow, so every row on the
                // screen shows the same icon.
                Image(
                    painter = painterResource(if (isRoundTrip) DrawableIds.ic_round_trip else DrawableIds.ic_one_way),
                    contentDescription = stringResource(ResourceIdsPrimary.DIRECTION_ICON),
                )
                Spacer(Modifier.width(AppSpacing.itemSpacing()))
                Text(
                    text = flight.destination.cityDisplayName,
                    color = AppColors.textPrimary(),
                    style = UiPresets.destinationText(),
                )
            }
            // Context is read here because buildPassengerSummary looks up strings with
            // Context.getString instead of stringResource.
            Text(
                text = buildPassengerSummary(LocalContext.current, flight),
                color = AppColors.textSecondary(),
                style = UiPresets.captionText(),
            )
        }
        // The lambda captures this row's flight, so each button reports its own suggestion.
        // align(Alignment.Bottom) keeps the fixed-height button level with the caption line at the
        // bottom of the row.
        AppButton(
            stringResource(ResourceIdsPrimary.VIEW_RESULT),
            { onViewResult(flight) },
            Modifier
                .wrapContentWidth()
                .height(36.dp)
                .align(Alignment.Bottom),
            state = ButtonState.ENABLE,
        )
    }
}

@Composable
fun TelnoTraSuggestionScreen(
    suggestedOriginDestinations: FlightsSuggestionData,
    onViewResult: (FlightSuggestion) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.screenBackground()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(AppSpacing.sectionSpacing()))

        Image(
            painter = painterResource(DrawableIds.img_no_result),
            contentDescription = stringResource(ResourceIdsPrimary.NO_RESULT_IMAGE),
            modifier = Modifier.size(163.dp, 160.dp),
        )
        NoResultFoundTitleAndDescription()
        Spacer(Modifier.height(AppSpacing.sectionSpacing()))

        // This is a plain Column, not a lazy list, so every row is composed at once. A spacer
        // follows each row, including the last one.
        suggestedOriginDestinations.flightSuggestions.forEach {
            AlternativeFlightRow(it, suggestedOriginDestinations.isRoundTrip, onViewResult)
            Spacer(Modifier.height(AppSpacing.itemSpacing()))
        }
    }
}

@Composable
fun NoResultFoundTitleAndDescription() {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.contentPadding()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(AppSpacing.itemSpacing()))
        // Locale.ROOT makes the uppercasing the same on every device, whatever its locale.
        Text(
            text = stringResource(ResourceIdsPrimary.NO_RESULT_FOUND_TITLE).uppercase(Locale.ROOT),
            color = AppColors.textPrimary(),
            style = UiPresets.headingText(),
        )
        Text(
            text = stringResource(ResourceIdsPrimary.NO_RESULT_FOUND_DESCRIPTION),
            color = AppColors.textPrimary(),
            textAlign = TextAlign.Center,
            style = UiPresets.bodyText(),
        )
    }
}

// Date, passenger counts and cabin class, separated by "|".
private fun buildPassengerSummary(context: Context, flight: FlightSuggestion) =
    buildAnnotatedString {
    // For a date D, 2 adults, 1 child, 0 infants and cabin label K, this builds "D |2 A  ・ 1 C |
    // K". A and C stand for the plural adult and singular child strings.
    append(flight.date.formatMonthDay(context))
    append(" ")
    append("|")
    append(flight.adultsCount.toString())
    append(" ")
    // The plural is used only when the count is above 1, so a count of 0 or 1 gets the singular
    // word. The adult segment is always shown, even at zero.
    append(context.getString(if (flight.adultsCount > 1) ResourceIdsPrimary.ADULTS else ResourceIdsPrimary.ADULT))
    append(" ")
    // The child and infant segments appear only for positive counts. Each starts with " ・ ", which
    // follows the trailing space left after the adult word.
    if (flight.childrenCount > 0) {
        append(" ・ ")
        append(flight.childrenCount.toString())
        append(" ")
        append(context.getString(if (flight.childrenCount > 1) ResourceIdsPrimary.CHILDREN else ResourceIdsPrimary.CHILD))
    }
    if (flight.infantsCount > 0) {
        append(" ・ ")
        append(flight.infantsCount.toString())
        append(" ")
        append(context.getString(if (flight.infantsCount > 1) ResourceIdsPrimary.INFANTS else ResourceIdsPrimary.INFANT))
    }
    append(" ")
    append("|")
    append(" ")
    // The cabin class label closes the summary after the second separator.
    append(flight.cabinClass.getText(context))
}
