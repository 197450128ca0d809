/*
 * Draws a full-width bottom sheet header with a styled title and a 24dp dismiss icon that calls
 * onDismiss when tapped. The caller's modifier applies to the row only.
 */
package widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.common.strings.DrawableIds

import app.presets.AppColors
import app.presets.UiPresets

@Composable
fun BottomSheetHeader(
    title: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Weight 1f gives the title all the width the icon leaves, which pushes the icon to the
        // end; in a 360dp row the title gets 336dp.
        Text(
            text = title,
            style = UiPresets.lightLargeAlt,
            color = AppColors.titleText,
            modifier = Modifier.weight(1f)
        )

        val icon =
            painterResource(DrawableIds.ic_dismiss)

        Image(
            painter = icon,
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onDismiss() }
                ),

            )


    }
}
