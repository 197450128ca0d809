/*
 * Wraps Coil's AsyncImage so callers pass only a URL, a placeholder painter and a modifier.
 */
package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImage

/**
 * An image loaded from [url] through the app's Coil image loader; [placeholder] shows while it loads
 * and when it can't be had.
 */
@Composable
fun asyncImage(url: String, placeholder: Painter?, modifier: Modifier) {
    // A null contentDescription marks the image decorative, so screen readers skip it; error
    // reuses the placeholder painter.
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder
    )
}
