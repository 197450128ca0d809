/*
 * Exposes the sort button label as a reusable composable lambda for row content.
 */
package sortoptions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object SortOptionsComposables {
    val buttonContent: @Composable (RowScope.() -> Unit) = { with(SortOptionsButtonContent) { renderButton() } }
}
