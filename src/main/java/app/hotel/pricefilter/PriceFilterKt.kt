/*
 * Shows a per-night price range filter: a scrollable screen with a header image, a reset button, a
 * range slider with a formatted price label, and an apply button. PriceFilterScreen owns two
 * remembered states, the selected float range and a flag. It passes the range down to
 * RangeSliderWithCustomComponents, whose slider reports each drag back through updateRange. The
 * reset button writes the full min-to-max span and sets the flag, and the apply button reads both
 * states and hands whole-number bounds plus the flag to the caller. The public get, set and update
 * helpers forward to private functions that read or write the MutableState value.
 */
package app.hotel.pricefilter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.common.strings.R
import app.presets.AppColors
import app.presets.AppSpacing
import app.presets.AppTypography
import app.currency.CurrencyFormatter
import currency.Currency
import U6.PriceSummaryParam

@Composable
fun PriceFilterScreen(
    priceSummaryParam: PriceSummaryParam,
    onApplyPriceFilterClicked: (Long, Long, Boolean) -> Unit
) {
    // Becomes true only when reset is pressed, and nothing shown sets it back to false, so the
    // apply callback's third argument tells whether reset was used at least once while this screen
    // stayed composed.
    val showRangeSlider = remember { mutableStateOf(false) }

    // Starts from the caller's current selection when present, else from the lowest available
    // per-night price; toLong drops any fraction, so 99.9 becomes 99.
    val minPrice = (priceSummaryParam.currentMinPrice ?: priceSummaryParam.minPrice.perNight).toLong()
    // Keep the upper bound above the lower bound.
    val maxPrice = (priceSummaryParam.currentMaxPrice ?: priceSummaryParam.maxPrice.perNight).toLong()
        .let { candidate ->
            if (candidate < minPrice) {
                // Example: with a current min of 100 and a current max of 80, the upper bound
                // becomes 101, so the initial range never runs backwards.
                minPrice + 1
            } else {
                candidate
            }
        }


    // remember has no keys, so this is computed only on first composition; a later
    // priceSummaryParam with different current prices does not move the slider, and only drags and
    // reset change it afterwards.
    val sliderRange = remember {
        mutableStateOf(minPrice.toFloat()..maxPrice.toFloat())
    }

        // Fixed height of the apply button.
        val PRICE_COMPONENT_HEIGHT = 48.dp

        // The outer column scrolls so the whole filter stays reachable on short screens, and the
        // inner column adds side padding and the bottom navigation-bar inset so the apply button
        // is not drawn under the system bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .clip(RectangleShape)
                .background(AppColors.background)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.background)
                    .padding(horizontal = AppSpacing.horizontalPadding)
                    .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
            ) {
                Spacer(
                    modifier = Modifier.height(
                        AppSpacing.sectionSpacing
                    )
                )
                Image(
                    painter = painterResource(R.drawable.price_filter_header),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Spacer(
                    modifier = Modifier.height(
                        AppSpacing.imageSpacing
                    )
                )
                // Row containing the title of the price range filter
                // and the button that resets the selected range.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.price_filter_title),
                        modifier = Modifier
                            .weight(1f),
                        style = AppTypography.title,
                    )
                    // Reset restores the full available span from minPrice and maxPrice, ignoring
                    // any current selection, and sets the flag so the caller can tell a reset
                    // happened.
                    TextButton(
                        onClick = {
                            setFlag(showRangeSlider, true)
                            setRange(
                                sliderRange,
                                priceSummaryParam.minPrice.perNight..priceSummaryParam.maxPrice.perNight,
                            )
                        }
                    ) {
                        Text(text = stringResource(R.string.price_filter_reset))
                    }

                }
                Text(
                    text = stringResource(R.string.price_filter_subtitle),
                    color = AppColors.textSecondary,
                    style = AppTypography.body
                )

                Spacer(
                    modifier = Modifier.height(
                        AppSpacing.sliderSpacing
                    )
                )
                // The slider bounds use the full available prices, not the current selection; if
                // max is below min, the upper bound becomes min + 1, so 50 and 40 give a 50..51
                // track.
                val maxAmount = priceSummaryParam.maxPrice.perNight.toLong()
                val minAmount = priceSummaryParam.minPrice.perNight.toLong()

                // The slider is controlled: it displays sliderRange, and each drag goes through
                // updateRange, which writes the state and triggers recomposition with the new
                // position.
                RangeSliderWithCustomComponents(
                    minValue = minAmount,
                    maxValue = if (maxAmount < minAmount) minAmount + 1 else maxAmount,
                    currency = priceSummaryParam.maxPrice.currency,
                    sliderPosition = sliderRange.value,
                    steps = priceSummaryParam.steps,
                    onPriceChanged = { range ->
                        updateRange(sliderRange, range)
                    },
                )

                Spacer(
                    modifier = Modifier.height(
                        AppSpacing.sliderSpacing
                    )
                )

                Button(
                    onClick = {
                        runCatching {
                            // runCatching catches any exception thrown here, including from the
                            // callback, and drops it, so a failing apply leaves the screen as it
                            // is. Both bounds are truncated by toLong, so 149.8 is sent as 149.
                            onApplyPriceFilterClicked(
                                getRange(sliderRange).start.toLong(),
                                getRange(sliderRange).endInclusive.toLong(),
                                getFlag(showRangeSlider)
                            )
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(PRICE_COMPONENT_HEIGHT),
                    shape = RoundedCornerShape(AppSpacing.cornerRadius),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent)
                ) {
                    Text(text = stringResource(R.string.price_filter_apply))
                }

                Spacer(
                    modifier = Modifier.height(
                        AppSpacing.sectionSpacing
                    )
                )
            }
        }
}

/**
 * Private accessors that read or write the MutableState value directly; a write causes composables
 * that read that state to recompose.
 */
private fun readFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readRange(state: MutableState<ClosedFloatingPointRange<Float>>): ClosedFloatingPointRange<Float> {
    return state.value
}

private fun writeRange(state: MutableState<ClosedFloatingPointRange<Float>>, range: ClosedFloatingPointRange<Float>) {
    state.value = range
}

/**
 * Forwards to writeRange, so a slider update and a reset store the range in the same way.
 */
private fun syncRange(state: MutableState<ClosedFloatingPointRange<Float>>, range: ClosedFloatingPointRange<Float>) {
    writeRange(state, range)
}

/**
 * Draws a label of the selected range above a Material 3 RangeSlider over minValue..maxValue. It
 * keeps no selection of its own: it shows whatever sliderPosition the caller passes, so the caller
 * must store each range sent to onPriceChanged for the thumbs to follow a drag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RangeSliderWithCustomComponents(
    minValue: Long,
    maxValue: Long,
    currency: Currency,
    sliderPosition: ClosedFloatingPointRange<Float>,
    steps: Int,
    onPriceChanged: (ClosedFloatingPointRange<Float>) -> Unit,

) {
    // Read during composition because the price formatter takes a Context.
    val context = LocalContext.current
    val startInteractionSource = remember { MutableInteractionSource() }
    val endInteractionSource = remember { MutableInteractionSource() }


    Column {
        // Separator placed after the start price; the label reads the start price, this text, a
        // space, then the end price.
        val startPriceText = " -"
        // Both amounts are truncated to whole units before formatting, and left-to-right text
        // direction keeps the start price on the left in right-to-left locales.
        Text(
            text = "${
                CurrencyFormatter.formatPrice(
                    context = context,
                    amount = sliderPosition.start.toLong(),
                    currency = currency
                )
            }$startPriceText ${
                CurrencyFormatter.formatPrice(
                    context = context,
                    amount = sliderPosition.endInclusive.toLong(),
                    currency = currency
                )
            }",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = AppColors.primary,
            style = AppTypography.price.copy(textDirection = TextDirection.Ltr),
        )
        // onValueChange is handed onPriceChanged directly, so every drag event reaches the caller
        // with the new range. steps is passed straight through; it counts the discrete positions
        // between the two ends, and 0 leaves the slider continuous.
        RangeSlider(
            value = sliderPosition,
            onValueChange = onPriceChanged,
            valueRange = minValue.toFloat()..maxValue.toFloat(),
            colors = SliderDefaults.colors(
                activeTrackColor = AppColors.primary,
                inactiveTrackColor = AppColors.trackInactive
            ),
            startInteractionSource = startInteractionSource,
            endInteractionSource = endInteractionSource,
            startThumb = {
                SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
            },
            endThumb = {
                SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
            },
            track = { rangeSliderState ->
                SliderDefaults.Track(rangeSliderState = rangeSliderState)
            },
            steps = steps,
        )

    }
}

/**
 * Public wrappers used by PriceFilterScreen's handlers; each one forwards to its private
 * counterpart without any check.
 */
fun getFlag(state: MutableState<Boolean>): Boolean {
    return readFlag(state)
}

fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    writeFlag(state, value)
}

fun getRange(state: MutableState<ClosedFloatingPointRange<Float>>): ClosedFloatingPointRange<Float> {
    return readRange(state)
}

fun setRange(state: MutableState<ClosedFloatingPointRange<Float>>, range: ClosedFloatingPointRange<Float>) {
    writeRange(state, range)
}

/**
 * Has the same effect as setRange; slider drags use this one, while reset uses setRange.
 */
fun updateRange(state: MutableState<ClosedFloatingPointRange<Float>>, range: ClosedFloatingPointRange<Float>) {
    syncRange(state, range)
}
