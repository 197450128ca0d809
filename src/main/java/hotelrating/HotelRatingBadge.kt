/*
 * Draws a rounded, padded badge showing a hotel's rate and title, with background and text colours
 * chosen from its rating type by two mappings.
 */
package hotelrating

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.nordavio.hotel_common.domain.model.hotel_rating.HotelRatingDomainModel
import app.presets.AppColors
import app.presets.AppSpacing
import app.presets.UiPresets
import app.review.model.ReviewRating

@Composable
fun HotelRatingBadge(
    ratingData: HotelRatingDomainModel
) {
    // Clipping comes before the background so the colour fills only the rounded shape; padding
    // comes last so it sits inside the coloured area.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(AppSpacing.mediumSpacing))
            .background(ratingBackgroundColor(ratingData.ratingType))
            .padding(
                horizontal = AppSpacing.mediumSpacing,
                vertical = AppSpacing.smallSpacing
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "${ratingData.rate} ${ratingData.title.text}",
            color = ratingTextColor(ratingData.ratingType),
            style = UiPresets.getNeutralLarge(),
        )
    }
}

/**
 * Pairs of rating levels share one colour, so VERY_GOOD looks like EXCELLENT and WONDERFUL like
 * EXCEPTIONAL; NONE and any other level get the default background.
 */
private fun ratingBackgroundColor(rating: ReviewRating): Color = when (rating) {
    ReviewRating.PLEASANT -> AppColors.pleasantBackground()
    ReviewRating.GOOD -> AppColors.goodBackground()
    ReviewRating.VERY_GOOD, ReviewRating.EXCELLENT -> AppColors.excellentBackground()
    ReviewRating.WONDERFUL, ReviewRating.EXCEPTIONAL -> AppColors.exceptionalBackground()
    else -> AppColors.defaultBackground()
}

private fun ratingTextColor(rating: ReviewRating): Color = when (rating) {
    ReviewRating.PLEASANT -> AppColors.pleasantText()
    ReviewRating.GOOD -> AppColors.goodText()
    ReviewRating.VERY_GOOD, ReviewRating.EXCELLENT -> AppColors.excellentText()
    ReviewRating.WONDERFUL, ReviewRating.EXCEPTIONAL -> AppColors.exceptionalText()
    // Unlike the background mapping, NONE has its own text colour here.
    ReviewRating.NONE -> AppColors.noneText()
    else -> AppColors.defaultText()
}
