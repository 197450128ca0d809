/*
 * Wraps the composable shimmer in composed, so a plain Modifier chain can apply it.
 */
package compose.shimmer

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.shimmerEffect():Modifier = composed {
    with(ShimmerComposedModifier) { composeShimmer() }
}
