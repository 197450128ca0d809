/*
 * Holds two reusable label contents for buttons: an underlined secondary-colour text and a
 * primary-colour apply text, each styled from UiPresets. Because they are values on an object,
 * every caller shares the same lambda instance.
 */
package app.solrozo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import app.common.strings.ResourceIdsPrimary
import app.presets.AppColors
import app.presets.UiPresets

object SolroZoComposables {

    /**
     * The RowScope receiver lets this lambda be passed directly as a button's row content.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = ResourceIdsPrimary.empty_filter),
            color = AppColors.secondaryText,
            textDecoration = TextDecoration.Underline,
            style = UiPresets.getLightLarge(),
        )
    }

    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = ResourceIdsPrimary.screen_apply),
            color = AppColors.primaryText,
            style = UiPresets.getLightLargeAlt(),
        )
    }
}
