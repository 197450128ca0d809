/*
 * Shows a rating screen where each flight segment of a booking gets one to five stars, with an
 * optional comment, and sends both in one request. RateFlightScreen splits the option's flight
 * groups into a departure list and a return list, and draws a RateFlightItem card for each
 * segment. Each card keeps its own star state and reports every change as a SegmentRating.
 * updateSegments merges those reports, by airOrderSegmentId, into the screen's shared ratingList.
 * The submit button stays disabled until that list has an entry; a click maps the list and the
 * comment into a FlightRateAndReviewRequest for submitReview.
 */
package app.ratereview.view

import widget.BottomSheetHeader
import widget.ButtonState
import widget.DefaultButton
import coil.compose.rememberAsyncImagePainter
import app.flights.model.FlightRateAndReviewDomainModel
import app.flights.model.FlightRateAndReviewFlightSegmentDomainModel
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.nordavio.common.data.remote.request.FlightRateAndReviewRequest
import app.nordavio.common.data.remote.request.FlightRateAndReviewSegmentRequest
import ui.helpers.getFormattedString
import app.common.strings.DrawableIds
import app.common.strings.ResourceIdsPrimary
import app.presets.AppColors
import app.presets.AppSpacing
import app.presets.AppTypography

/**
 * Draws the carrier logo and then five tappable stars. It only reports taps through
 * onRatingChanged and changes nothing itself, so the caller must store the value and pass it back
 * as rating for the stars to change.
 */
@Composable
internal fun AirlineRating(
    detail: FlightRateAndReviewFlightSegmentDomainModel,
    rating: Int,
    onRatingChanged: (Int) -> Unit
) {
    // Stars are always laid out left to right, regardless of the app's layout direction
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Row(
            modifier = Modifier.padding(top = AppSpacing.small()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo loads asynchronously from the carrier's logoUrl at 32dp, with a large gap
            // before the first star.
            Image(
                painter = rememberAsyncImagePainter(detail.operatingCarrier.logoUrl),
                contentDescription = "",
                modifier = Modifier.padding(end = AppSpacing.large()).size(32.dp)
            )
            // Star positions run from 1 to 5, and a star is filled when its position is at most
            // rating. With rating 3, stars 1 to 3 are filled and stars 4 and 5 are empty; with
            // rating 0, all five are empty.
            repeat(5) { index ->
                val currentIndex = index + 1
                val painterStar =
                    painterResource(if (currentIndex <= rating) DrawableIds.starFilled else DrawableIds.starEmpty)
                // A tap reports the star's own position whatever the current rating is: tapping
                // star 4 reports 4, and tapping it again reports 4 again. Taps here therefore only
                // produce 1 to 5.
                Image(
                    painter = painterStar,
                    contentDescription = stringResource(ResourceIdsPrimary.rateStar),
                    modifier = Modifier
                        .padding(end = AppSpacing.medium())
                        .clickable { onRatingChanged(currentIndex) }
                )
            }
        }
    }
}

/**
 * One card per segment: a route subtitle, a line with the flight number and departure, and the
 * star row.
 */
@Composable
internal fun RateFlightItem(detail: FlightRateAndReviewFlightSegmentDomainModel, onSubmitStars: (it : SegmentRating) -> Unit) {
    // Each card holds its own star state, starting at 0. It is never read back from the screen's
    // ratingList.
    val rating = remember { mutableIntStateOf(0) }
    Column(
        modifier = Modifier.padding(horizontal = AppSpacing.large()).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val context = LocalContext.current
        Text(
            text = buildSubtitle(context, detail.origin.cityName, detail.destination.cityName, detail.operatingCarrier.iataCode),
            color = AppColors.textSecondary(),
            style = AppTypography.body()
        )
        // The flight number and departureDateTime are joined with " . " as given in the model,
        // with no date formatting.
        Text(
            text = buildAnnotatedString {
                append(detail.flightNumber)
                append(" . ")
                append(detail.departureDateTime)
            },
            color = AppColors.textSecondary(),
            style = AppTypography.caption()
        )
        // The local state is updated first, and then a new SegmentRating carrying this segment's
        // airOrderSegmentId and the new value goes up to the screen.
        AirlineRating(
            detail = detail,
            rating = rating.intValue,
            onRatingChanged = {
                rating.intValue = it
                onSubmitStars(SegmentRating(detail.airOrderSegmentId, rating.intValue))
            }
        )
    }

}


@Composable
internal fun RateFlightScreen(
    option: FlightRateAndReviewDomainModel, 
    onDismiss: () -> Unit, 
    submitReview: (request : FlightRateAndReviewRequest) -> Unit
) {
    // The review text starts empty and is sent as review even if the user never types anything.
    val comment = remember { mutableStateOf("") }
    // The list shared by all cards holds at most one entry per rated segment, kept that way by
    // updateSegments. Its size alone decides whether submit is enabled.
    val ratingList = remember { mutableStateListOf<SegmentRating>() }
    // The header and the divider below it sit outside the verticalScroll column, so they do not
    // scroll with the content.
    Column(
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(vertical = AppSpacing.medium())
    ) {
        BottomSheetHeader(
            title = stringResource(ResourceIdsPrimary.rateFlightTitle),
            onDismiss = { onDismiss() },
            modifier = Modifier.padding(bottom = AppSpacing.medium()).fillMaxWidth().padding(horizontal = AppSpacing.medium())
        )
    }
    Spacer(
        modifier = Modifier.fillMaxWidth().height(1.dp).background(AppColors.divider())
    )
    Column(
        modifier = Modifier.fillMaxWidth().background(Color.White).verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(ResourceIdsPrimary.rateFlightHeading),
            modifier = Modifier.padding(top = AppSpacing.large()).fillMaxWidth(),
            color = AppColors.textPrimary(),
            textAlign = TextAlign.Center,
            style = AppTypography.heading()
        )
        // Takes all flights of the first group that contains any non-return flight, or null if no
        // group does. A group mixing both kinds is matched both here and by returnFlights below,
        // so its cards would appear in both sections.
        val departFlights = option.flightGroups.firstOrNull { flightGroup ->
            flightGroup.flights.any { !it.isReturn }
        }?.flights
        val returnFlights = option.flightGroups.firstOrNull { flightGroupModel ->
            flightGroupModel.flights.any { it.isReturn }
        }?.flights
        // A section and its title are drawn only when its list is neither null nor empty.
        if (!departFlights.isNullOrEmpty()){
            TripTypeTitle(modifier = Modifier.padding(top = AppSpacing.large()))
            departFlights.forEach {
                // Every card's star changes are merged into the shared ratingList.
                RateFlightItem(detail = it, onSubmitStars = {data: SegmentRating ->
                    ratingList.updateSegments(data)
                })
            }
        }
        if (!returnFlights.isNullOrEmpty()) {
            TripTypeTitle(isReturn = true, modifier = Modifier.padding(top = AppSpacing.large()))
            returnFlights.forEach {
                RateFlightItem(detail = it, onSubmitStars = {data: SegmentRating ->
                    ratingList.updateSegments(data)
                })
            }
        }
        Spacer(modifier = Modifier.height(AppSpacing.xLarge()))
        Text(
           text = stringResource(ResourceIdsPrimary.commentTitle),
           modifier = Modifier.fillMaxWidth().padding(horizontal = AppSpacing.large()).padding(bottom = AppSpacing.small()),
           style = AppTypography.label()
        )
        // An edit is kept only when the new text is shorter than 1000 characters, so the field
        // holds at most 999. A longer edit, such as a paste, is dropped whole and the previous
        // text stays.
        TextField(
            value = comment.value,
            onValueChange = { if (it.length < 1000) comment.value = it },
            modifier = Modifier
                .padding(horizontal = AppSpacing.large())
                .fillMaxWidth()
                .height(96.dp)
                .clip(RoundedCornerShape(AppSpacing.cornerRadius())),
            placeholder = { Text(text = stringResource(ResourceIdsPrimary.commentHint)) },
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            shape = RoundedCornerShape(AppSpacing.cornerRadius()),
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = AppColors.primary(),
                unfocusedIndicatorColor = AppColors.divider()
            )
        )
        // Shows the current length against 1000, for example "12/1000".
        Text(
            text = "${comment.value.length}/1000",
            modifier = Modifier.padding(horizontal = AppSpacing.large()).align(Alignment.End),
            color = AppColors.textSecondary(),
            style = AppTypography.caption()
        )
        Spacer(modifier = Modifier.height(AppSpacing.xLarge()))
        // Enabled only once at least one segment is rated. In onClick, the inner ratingList
        // shadows the state list and holds the mapped request segments, in the order segments were
        // first rated.
        DefaultButton(
            text = stringResource(ResourceIdsPrimary.submit),
            onClick = {
                val ratingList = ratingList.map { FlightRateAndReviewSegmentRequest(airOrderSegmentId = it.airOrderSegmentId, rate = it.rate) }
                submitReview(FlightRateAndReviewRequest(flightSegments = ratingList, review = comment.value))
            },
            modifier = Modifier.fillMaxWidth(),
            buttonModifier = Modifier.fillMaxWidth().padding(horizontal = AppSpacing.large()),
            state = if (ratingList.size < 1) ButtonState.DISABLE else ButtonState.ENABLE
        )
    }

}

// Updates the rating of an already rated segment, adds a new one, or removes it when the rating is cleared
private fun SnapshotStateList<SegmentRating>.updateSegments(item: SegmentRating) {
    // Only a positive rate is stored. The first rating for a segment appends an entry, and later
    // ones overwrite it: rating segment 7 with 3 and then 5 leaves the single entry (7, 5).
    if (item.rate > 0){
        val existing = this.firstOrNull { it.airOrderSegmentId == item.airOrderSegmentId }
        if (existing != null) {
            // Changes the rate field in place, so the list's size and order stay the same.
            existing.rate = item.rate
        } else {
            this.add(item)
        }
    }else{
        // remove uses data class equality, so it drops only an entry whose id and rate both match
        // item.
        this.remove(item)
    }
}



/**
 * A centered section title whose icon and text both depend on isReturn. The default, false, gives
 * the departure title.
 */
@Composable
internal fun TripTypeTitle(isReturn : Boolean = false, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().background(AppColors.sectionBackground()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        val icon = painterResource(if (isReturn) DrawableIds.returnFlightIcon else DrawableIds.departFlightIcon)
        Image(
            painter = icon,
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(AppColors.textPrimary())
        )

        Text(
            text = stringResource(
                if (isReturn) ResourceIdsPrimary.returnFlight else ResourceIdsPrimary.departFlight
            ),
            modifier = Modifier.padding(start = AppSpacing.small()),
            color = AppColors.textPrimary(),
            style = AppTypography.subtitle()
        )
    }
}

/**
 * Builds the subtitle "route . carrier code", where the route is the routeFormat resource filled
 * with the origin and destination city names.
 */
private fun buildSubtitle(context: Context, origin: String, destination: String, operatingCarrierCode: String) =
    buildAnnotatedString {
        append(context.getFormattedString(ResourceIdsPrimary.routeFormat, origin, destination))
        append(" . ")
        append(operatingCarrierCode)
    }

/**
 * The stars given to one flight segment; the submit request sends one entry per rated segment.
 */
internal data class SegmentRating(val airOrderSegmentId: Int, var rate: Int)
