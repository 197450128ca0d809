/*
 * Paints an animated shimmer placeholder behind a composable. The shimmer is a diagonal gradient
 * inside rounded corners. The composable measures its own laid-out size and stores it in
 * remembered state. That size sets both how far an endless animation sweeps and how wide the
 * highlight band is. The first composition has no size yet, so the sweep only starts once layout
 * reports one and recomposition runs.
 */
package compose.shimmer

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import app.presets.AppColors
import app.presets.AppSpacing as AppDimens

object ShimmerComposedModifier {
    /**
     * Declared inside the object, so callers need the object's scope, as shimmerEffect provides
     * with with(...).
     */
    @Composable
    fun Modifier.composeShimmer(): Modifier {
        // Measured size of the composable, used to sweep the gradient across its full width
        var offset by remember { mutableStateOf(IntSize.Zero) }
        // Before the first layout the size is zero, so both offsets are 0 and the sweep stays
        // still.
        val offsetX: Float = offset.width.toFloat()
        val offsetY: Float = offset.height.toFloat()
        val infiniteLoop = rememberInfiniteTransition(
            label = ""
        )
        // Runs from twice the width on the left to twice the width on the right over 2000 ms, then
        // restarts; with width 100 the start point moves from -200 to 200.
        val animationValue = infiniteLoop.animateFloat(
            initialValue = -offsetX * 2f,
            targetValue = offsetX * 2f,
            animationSpec = infiniteRepeatable(tween(2000)), label = "",
        )
        // The gradient spans (x, 0) to (x + width, height), so the lighter middle color forms one
        // band about a width wide that crosses the shape.
        return this.background(
            brush = Brush.linearGradient(
                colors = listOf(
                    AppColors.shimmerBaseColor(),
                    AppColors.primaryNavBarColor(),
                    AppColors.shimmerBaseColor(),
                ),
                start = Offset(animationValue.value, 0f),
                end = Offset(animationValue.value + offsetX, offsetY)
            ),
            shape = RoundedCornerShape(AppDimens.cornerRadius()),
        ).onGloballyPositioned {
            // Writing the size back here supplies offsetX and offsetY on the next composition.
            offset = it.size
        }
    }
}
