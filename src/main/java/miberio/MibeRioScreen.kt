/*
 * Builds a vertically scrolling statistics screen from one MibeRioStatsDomainModel, which is
 * passed down unchanged from MibeRioScreen to each section. The screen shows, top to bottom, a
 * centered icon with a title, a last-update date, an on-time percentage colored by threshold, and
 * then a list of counts. Each count is a label/value row drawn by SimpleDataRow. The
 * delayed-flight count adds indented sub-rows for the 15, 30 and 45 minute buckets, each shown
 * only when its count is non-zero.
 */
package miberio

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.common.strings.DrawableIds
import app.common.strings.ResourceIdsPrimary
import app.presets.AppColors
import app.presets.AppSpacing
import app.presets.UiPresets
import app.nordavio.common.domain.model.MibeRioStatsDomainModel

@Composable
fun ComplexDataRow(statistics: MibeRioStatsDomainModel){
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        SimpleDataRow(stringResource(ResourceIdsPrimary.delayedFlightsTitle), statistics.delayedFlights)

        if (statistics.late15MinutesFlights!=0)
        // The start padding and the smaller styles set these rows apart as sub-items of the
        // delayed total rather than as peers.
        SimpleDataRow(
            stringResource(ResourceIdsPrimary.late15MinutesTitle),
            statistics.late15MinutesFlights,
            modifier = Modifier.padding(start = AppSpacing.large),
            titleStyle = UiPresets.darkMedium,
            valueStyle = UiPresets.lightCompact)

        if (statistics.late30MinutesFlights!=0)
        SimpleDataRow(
            stringResource(ResourceIdsPrimary.late30MinutesTitle),
            statistics.late30MinutesFlights,
            modifier = Modifier.padding(start = AppSpacing.large),
            titleStyle = UiPresets.darkMedium,
            valueStyle = UiPresets.lightCompact)

        if (statistics.late45MinutesFlights!=0)
        SimpleDataRow(
            stringResource(ResourceIdsPrimary.late45MinutesTitle),
            statistics.late45MinutesFlights,
            modifier = Modifier.padding(start = AppSpacing.large),
            titleStyle = UiPresets.darkMedium,
            valueStyle = UiPresets.lightCompact)

    }
}
/**
 * The outer Column scrolls, so sections taller than the viewport stay reachable, and the inner
 * Column adds the small horizontal inset.
 */
@Composable fun MibeRioScreen(statistics: MibeRioStatsDomainModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .clip(RectangleShape)
            .background(color = AppColors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppColors.surface)
                .padding(horizontal = AppSpacing.tiny),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Modifier.align comes from the enclosing ColumnScope, so only the icon inside
            // TitleSection is centered and the title text stays start-aligned.
            TitleSection(modifier = Modifier.align(
                alignment = Alignment.CenterHorizontally)
            )

            LastUpdateSection(statistics)

            OnTimePercentage(statistics.onTimePercent)

            StatisticsParent(statistics)

        }
    }
}
/**
 * The trailing Spacer is emitted into the caller's Column, below the row, so it separates this
 * section from the percentage line.
 */
@Composable fun LastUpdateSection(statistics: MibeRioStatsDomainModel){

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(ResourceIdsPrimary.lastUpdateTitle),
            color = AppColors.medium,
            style = UiPresets.darkSmall)

        // The date is formatted with the pattern year/month/day, and a null result falls back to
        // the literal after the elvis operator.
        val lastUpdated = (statistics.lastModifiedDateTime
            .toString("yyyy/MM/dd") ?: "")
        Text(
            text = lastUpdated,
            color = AppColors.medium,
            style = UiPresets.darkSmall)
    }
    Spacer(modifier = Modifier.height(AppSpacing.small))
}
/**
 * Colors the percentage by band. For example, 85.0 is good, 79.9 is medium, and 59.9 is bad
 * because it fails both the 80 and the 60 checks.
 */
@Composable fun OnTimePercentage(percent: Double){

    // 80% and above is good, 60% up to 80% is medium, anything lower is bad
    val color = if(percent >= 80) AppColors.good
    else if (percent < 80 && percent >= 60) AppColors.medium
    else AppColors.bad

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(ResourceIdsPrimary.onTimePercentageText, "$percent"),
            color = color,
            style = UiPresets.lightLargeAlt)
    }
}
/**
 * The defaults give full-size top-level rows, and callers pass smaller styles for nested rows. The
 * Int value is rendered through a string template.
 */
@Composable fun SimpleDataRow(
    title: String,
    value: Int,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = UiPresets.lightLarge,
    valueStyle: TextStyle = UiPresets.lightLargeAlt
)
{
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
        ) {
        Text(
            text = title,
            color = AppColors.text,
            style = titleStyle
        )
        Spacer(modifier = Modifier.width(AppSpacing.extraSmall))
        Text(
            text = "$value",
            color = AppColors.text,
            style = valueStyle
        )
    }
}
@Composable
fun StatisticsParent(statistics: MibeRioStatsDomainModel)
{
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = AppColors.surface)
            .padding(vertical = AppSpacing.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the top-level rows share this bottom padding, while the rows inside ComplexDataRow
        // carry only their own start padding.
        val mod = Modifier
            .padding(bottom = AppSpacing.medium)
        SimpleDataRow(
            title = stringResource(ResourceIdsPrimary.totalObservationsTitle),
            value = statistics.totalObservations,
            modifier = mod)

        SimpleDataRow(
            stringResource(ResourceIdsPrimary.onTimeFlightsTitle),
            statistics.onTimeFlights, modifier = mod)

        // Placed between on-time and canceled, so the delayed group and its sub-rows appear in the
        // middle of the list.
        ComplexDataRow(statistics)

        SimpleDataRow(
            stringResource(ResourceIdsPrimary.canceledFlightsTitle),
            statistics.canceledFlights, modifier = mod)

        SimpleDataRow(
            stringResource(ResourceIdsPrimary.divertedFlightsTitle),
            statistics.divertedFlights, modifier= mod)
    }

}
/**
 * Emits its children directly into the caller's Column without its own container, so the spacers
 * set the vertical rhythm around the icon and title.
 */
@Composable
fun TitleSection(modifier: Modifier)
{
    Spacer(modifier = Modifier.height(AppSpacing.medium))
    Image(
        painter = painterResource(DrawableIds.mibeRioIcon),
        contentDescription = "", modifier = modifier)

    Spacer(modifier = Modifier.height(AppSpacing.small))
    Text(
        text = stringResource(ResourceIdsPrimary.mibeRioScreenTitle),
        color = AppColors.text,
        style = UiPresets.accentHuge
    )
}
