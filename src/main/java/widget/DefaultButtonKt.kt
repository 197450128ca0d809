/*
 * Draws a Material 3 button that shrinks a little while pressed and shows a label, an optional
 * icon with a label, or a loading spinner, depending on a ButtonState. A remembered isPressed flag
 * is set and cleared by raw touch events from pointerInteropFilter, and animateFloatAsState turns
 * that flag into the scale applied to the button. The click callback is wired through both
 * clickable and the ACTION_UP branch, and both are gated on the state being ENABLE. Any other
 * state also switches the container color to AppColors.disabled().
 */
package widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import resources.R
import app.presets.AppColors
import app.presets.AppSpacing
import app.presets.UiPresets

/**
 * The lint suppression covers the raw touch handling in pointerInteropFilter below. icon is read
 * only when showIcon is true, so its default of 0 becomes a painter only if the caller turns the
 * icon on.
 */
@SuppressLint("ClickableViewAccessibility")
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DefaultButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonModifier: Modifier = Modifier,
    @DrawableRes icon: Int = 0,
    showIcon: Boolean = false,
    buttonHeight: Dp = AppSpacing.buttonHeight(),
    state: ButtonState = ButtonState.ENABLE,
    backgroundColor: Color = AppColors.primary()
) {

    // Records whether a finger is down on an enabled button. remember keeps the flag across
    // recompositions, and each write retargets the scale animation.
    var isPressed by remember { mutableStateOf(false) }

    // Animates toward 0.95 while pressed and back to 1 on release or cancel, so a press shrinks
    // the button by 5 percent smoothly instead of in one frame.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        label = "Button Scale"
    )


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Button(
            // Clicks are handled by the modifiers below
            onClick = {},
            modifier = buttonModifier
                .scale(scale)
                .height(buttonHeight)
                .clickable(enabled = state == ButtonState.ENABLE) { onClick() }
                .pointerInteropFilter { event ->
                    if (state == ButtonState.ENABLE) {
                        // Only down, up and cancel change isPressed. Other actions, such as
                        // ACTION_MOVE, leave it unchanged.
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                isPressed = true
                            }

                            MotionEvent.ACTION_UP -> {
                                isPressed = false
                                // Releasing an enabled button runs the caller's action here,
                                // separately from the clickable modifier above.
                                onClick.invoke() // ya fuera del composable
                            }

                            MotionEvent.ACTION_CANCEL -> {
                                // A cancelled gesture restores full size without running onClick.
                                isPressed = false
                            }
                        }
                    } else {
                        // When the state is not ENABLE, every event clears the flag, so a button
                        // that turns disabled or loading mid-press does not stay shrunk.
                        isPressed = false
                    }
                    true // Consume correctamente el evento
                }
                .align(Alignment.CenterHorizontally),
            shape = RoundedCornerShape(AppSpacing.cornerRadius()),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (state == ButtonState.ENABLE) backgroundColor else AppColors.disabled()
            )
        ) {
            // In LOADING the spinner replaces the whole label row. Because LOADING is not ENABLE,
            // the button is also drawn in the disabled color and both click paths are off.
            if (state == ButtonState.LOADING) {
                androidx.compose.material3.CircularProgressIndicator(
                    modifier = Modifier.size(AppSpacing.loaderSize()),
                    color = AppColors.onPrimary(),
                    strokeWidth = 2.dp,
                    trackColor = AppColors.progressTrack()
                )
            } else {
                Row(
                    modifier = Modifier.wrapContentSize(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    if (showIcon)
                        Image(
                            painter = painterResource(id = icon),
                            contentDescription = stringResource(id = R.string.button_icon),
                            modifier = Modifier
                                .padding(end = AppSpacing.iconSpacing())
                                .size(24.dp)
                                .align(Alignment.CenterVertically),
                            colorFilter = ColorFilter.tint(AppColors.onPrimary())
                        )

                    Text(
                        text = text,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = AppColors.onPrimary(),
                        textAlign = TextAlign.Center,
                        style = UiPresets.buttonText()
                    )
                }
            }
        }
    }
}
