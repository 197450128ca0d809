/*
 * Holds one shared composable lambda that draws the flight review title in the large light preset
 * and the app text colour.
 */
package app.ratereview.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.common.strings.ResourceIdsPrimary
import app.presets.AppColors
import app.presets.UiPresets

object RateFlightScreenSingletons {

    /**
     * A getter rather than a stored value, so it reads rateFlightScreenContent after the object is
     * fully initialised, despite the declaration order.
     */
    val flightRate2 get() = rateFlightScreenContent

    private val rateFlightScreenContent = @Composable {
        val text = stringResource(ResourceIdsPrimary.flightReviewTitle)
        Text(
            text = text,
            style = UiPresets.instance.getLightLarge(),
            color = AppColors.instance.textColor(),
        )
    }

}
