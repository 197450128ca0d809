/*
 * Renders a card for sharing live flight status: one row per flight segment, each with an
 * underlined link that reports that segment's link string, followed by a share button and an info
 * notice. SharingFlightStatusScreen builds the card and passes onSingleTrackClicked unchanged to
 * every FlightItemRow. The share button gets a lambda that calls onMainShareButtonClicked with no
 * argument. Nothing here holds state; each composable draws only from its parameters and
 * resources.
 */
package flightstatus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.nordavio.common.domain.model.LiveStatusDetailsDomainModel
import app.nordavio.common.domain.model.LiveStatusFlightSegmentsDomainModel
import buttons.MainButton as PrimaryButton
import app.presets.AppColors
import app.presets.AppSpacing
import app.presets.UiPresets
import app.common.strings.DrawableIds
import app.common.strings.ResourceIdsPrimary

@Composable
fun FlightItemRow(
    item: LiveStatusFlightSegmentsDomainModel,
    onItemClicked: (String) -> Unit,
) {
    // The background matches the card surface, and the bottom padding puts space between
    // consecutive segment rows.
    Row(
        Modifier.fillMaxWidth()
            .background(AppColors.surfacePrimary)
            .padding(bottom = AppSpacing.spacing_06)
    ) {
        Text(
            text = item.title.text,
            style = UiPresets.getDarkMedium(),
            color = AppColors.contentMain,
        )
        // The weighted spacer fills whatever width the title leaves, which pushes the link text to
        // the right end of the row.
        Spacer(Modifier.weight(1f))
        // Underlined link text that opens tracking for this single segment
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(stringResource(ResourceIdsPrimary.strTrackFlight))
                }
            },
            modifier = Modifier.clickable { onItemClicked(item.link) },
            style = UiPresets.getNeutralSmall(),
            color = AppColors.contentLink,
        )
    }
}

@Composable
fun SharingFlightStatusNotice() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppSpacing.spacing_04)
    ) {
        // The extra top padding moves the icon down by spacing_04 relative to the start of the
        // notice text.
        Image(
            painter = painterResource(DrawableIds.ic_info),
            contentDescription = stringResource(ResourceIdsPrimary.strInfoIconDescription),
            modifier = Modifier.padding(top = AppSpacing.spacing_04),
        )
        Spacer(Modifier.width(AppSpacing.spacing_04))
        Text(
            text = stringResource(ResourceIdsPrimary.strLiveStatusNotice),
            style = UiPresets.getNeutralSmall(),
            color = AppColors.contentMain,
            textAlign = TextAlign.Start,
        )
    }
}

@Composable
fun SharingFlightStatusScreen(
    uiState: LiveStatusDetailsDomainModel,
    onSingleTrackClicked: (String) -> Unit,
    onMainShareButtonClicked: () -> Unit,
) {
    // Modifier order matters here: the first horizontal padding comes before clip and background,
    // so it acts as a margin outside the rounded card. The padding after background insets the
    // content inside the coloured area.
    Column(
        Modifier
            .padding(horizontal = AppSpacing.spacing_08)
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppSpacing.radius_medium))
            .background(AppColors.surfacePrimary)
            .padding(AppSpacing.spacing_06)
    ) {
        // If flightSegments is empty, no rows are drawn, but the share button and the notice below
        // still appear.
        uiState.flightSegments.forEach { model ->
            FlightItemRow(model, onSingleTrackClicked)
        }

        // Because enabled is fixed to true, the share action is offered whatever the segment list
        // contains.
        PrimaryButton(
            stringResource(ResourceIdsPrimary.strShareLiveStatus),
            { onMainShareButtonClicked() },
            icon = DrawableIds.ic_share,
            enabled = true,
        )

        SharingFlightStatusNotice()
    }
}
