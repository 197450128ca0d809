/*
 * Shows recent flight searches as a horizontally scrolling row of rounded, bordered chips. Each
 * chip shows origin and destination city names around a trip-type icon, with a date line
 * underneath. RecentSearchContainerComposable walks the list, skips null entries and makes each
 * remaining chip clickable, passing that entry back to the caller. RecentSearchItemComposable
 * draws one chip; when param is null it shows empty texts.
 */
package recentsearch3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import resources.R
import app.presets.AppColors
import app.presets.AppSpacing
import app.presets.AppTypography
import model.TripType

@Composable
fun RecentSearchContainerComposable(
    items: List<FlightSearchParam?>,
    onRecentSearchClicked: (FlightSearchParam) -> Unit
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = AppSpacing.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing)
    ) {
        // Items are looked up by index, so a null entry still takes a slot in the list but emits
        // no content.
        items(
            /* count = */ items.size
        ) { index ->
            val param = items[index]
            if (param != null) {
                RecentSearchItemComposable(
                    param = param,
                    modifier = Modifier.clickable(
                        indication = null,
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        onClick = {
                            onRecentSearchClicked(param)
                        }
                    )
                )
            }
        }
    }
}

@Composable
fun RecentSearchItemComposable(param: FlightSearchParam?, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(AppSpacing.cornerRadius)
    // The caller's modifier comes first, so the click area covers the whole chip. Clip comes
    // before background so the fill stays inside the rounded shape, and padding comes last so the
    // content sits inside the border.
    Row(
        modifier = modifier.wrapContentWidth().clip(shape).border(
            1.dp,
            AppColors.border,
            shape
        ).background(
            color = AppColors.background
        ).padding(
            horizontal = AppSpacing.itemPadding,
            vertical = AppSpacing.itemSpacing
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(
                id = R.drawable.recent_search_icon
            ),
            contentDescription = "",
        )
        Column(
            modifier = Modifier.padding(
                horizontal = AppSpacing.contentPadding
            )
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = param?.origin?.cityDisplayName.orEmpty(),
                    style = AppTypography.title,
                    color = AppColors.textPrimary
                )
                Spacer(
                    modifier = Modifier.width(
                        AppSpacing.iconSpacing
                    )
                )
                Image(
                    painter = painterResource(
                        id = if (param?.tripType == TripType.ONE_WAY) {
                            R.drawable.ic_one_way
                        } else {
                            R.drawable.ic_round_trip
                        }
                    ),
                    contentDescription = ""
                )
                Spacer(
                    modifier = Modifier.width(
                        AppSpacing.iconSpacing
                    )
                )
                Text(
                    text = param?.destination?.cityDisplayName.orEmpty(),
                    style = AppTypography.title,
                    color = AppColors.textPrimary
                )
            }
            // For ONE_WAY only the departing date is shown. Otherwise both dates are joined, so a
            // departing text "Mon 3" with no returning date gives "Mon 3 - ", and a null param
            // gives " - ".
            Text(
                text = if (param?.tripType == TripType.ONE_WAY) {
                    // param needs no safe call here: the equality with ONE_WAY can only hold when
                    // param is non-null, so Kotlin smart-casts it.
                    param.dateOptions?.departingDate?.describe(LocalContext.current).orEmpty()
                } else {
                    val departing = param?.dateOptions?.departingDate?.describe(LocalContext.current).orEmpty()
                    val returning = param?.dateOptions?.returningDate?.describe(LocalContext.current).orEmpty()
                    "$departing - $returning"
                },
                style = AppTypography.caption,
                color = AppColors.textSecondary
            )
        }
    }
}
