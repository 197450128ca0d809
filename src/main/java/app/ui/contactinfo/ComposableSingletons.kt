/*
 * Keeps one composable lambda that shows fixed example text, styled with the light large preset
 * and the shared text colour.
 */
package app.ui.contactinfo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.presets.AppColors
import app.presets.UiPresets

internal object ComposableSingletons {
    val contactInfoLambda: @Composable () -> Unit = {
        val style= with(UiPresets) {
            getLightLarge()
        }
        Text("e.g. 7800000000", color= AppColors.textColor, style =style)

    }
}
