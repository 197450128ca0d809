/*
 * Draws the sort button's label inside a row, using the localized sort text with the shared button
 * text color and the light large alternate style.
 */
package sortoptions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.common.strings.ResourceIdsPrimary
import app.presets.AppColors
import app.presets.UiPresets

object SortOptionsButtonContent {
    @Composable
    fun RowScope.renderButton() {
        Text(text = stringResource(ResourceIdsPrimary.sort_button_label), color = AppColors.buttonTextColor(), style = UiPresets.getLightLargeAlt())
    }
}
