package app.hotel.pricefilter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderPositions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.presets.AppColors
import app.presets.UiPresets

/**
 * Holds the fixed composable lambdas for the price filter UI as single object-level values, so
 * each is created once and reused instead of being rebuilt on every recomposition. Two supply
 * button labels, two draw the same thumb image, and one draws the slider track. The opt-in is
 * needed because the SliderPositions-based Material3 slider API they use is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object PriceFilterComposableSingletons {

    /**
     * The RowScope receiver matches the content slot of Material3 buttons, so these lambdas can be
     * passed to a button directly.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(app.common.strings.R.string.cancel_hotel_filter),
            color = AppColors.primary(),
            style = UiPresets.getNeutralLarge()
        )
    }
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(app.common.strings.R.string.apply_hotel_filter),
            color = AppColors.onPrimary(),
            style = UiPresets.getLightLargeAlt()
        )
    }
    /**
     * iconContent and secondIconContent render the identical thumb drawable; only the slot they
     * fill differs.
     */
    val iconContent: @Composable (SliderPositions) -> Unit = {
        Image(
            painter = painterResource(app.common.strings.R.drawable.ic_slider_thumb),
            contentDescription = "",
        )
    }
    val secondIconContent: @Composable (SliderPositions) -> Unit = {
        Image(
            painter = painterResource(app.common.strings.R.drawable.ic_slider_thumb),
            contentDescription = "",
        )
    }
    /**
     * Colours the part of the track up to the thumb, and its ticks, in the primary colour, and the
     * rest in neutral, with 1dp padding around the track.
     */
    val sliderContent: @Composable (SliderPositions) -> Unit = { sliderPositions ->
        val colors = SliderDefaults.colors(
            inactiveTrackColor = AppColors.neutral(),
            activeTrackColor = AppColors.primary(),
            activeTickColor = AppColors.primary(),
            inactiveTickColor = AppColors.neutral()
        )
        SliderDefaults.Track(
            sliderPositions = sliderPositions,
            modifier = Modifier.padding(1.dp),
            colors = colors,
        )
    }
}
