/*
 * Shows a full-width warning panel: a tinted icon followed by styled annotated text on the warning
 * background, optionally outlined. The outer Box sets the width, the corner clipping and the
 * optional border. The inner Row draws the background, padding and content, so the background is
 * cut to the same rounded corners the border follows.
 */
package widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import resources.R
import app.presets.AppColors
import app.presets.AppSpacing
import app.presets.UiPresets

@Composable
fun WarningBox(
    markupText: AnnotatedString,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = UiPresets.warningText(),
    textColor: Color = AppColors.warningText(),
    withBorder: Boolean = true,
    borderRadius: Dp = AppSpacing.cornerRadius(),
    @DrawableRes icon: Int = R.drawable.ic_warning,
    imageModifier: Modifier = Modifier
) {
    // Clip and border share the same radius, so the one-dp outline sits exactly on the clipped
    // corners. let leaves the modifier chain unchanged when withBorder is false.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(borderRadius))
            .let {
                if (withBorder) {
                    it.border(
                        1.dp,
                        AppColors.warning(),
                        RoundedCornerShape(borderRadius)
                    )
                } else it
            }
    ) {
        Row(
            modifier = Modifier
                .background(AppColors.warningBackground())
                .padding(AppSpacing.contentPadding()),
            verticalAlignment = Alignment.CenterVertically
        ){
            // The icon is tinted with the same warning color as the border, and imageModifier is
            // the only way to size it from outside.
            Image(
                painter = painterResource(icon),
                contentDescription = stringResource(R.string.warning_icon),
                modifier = imageModifier,
                colorFilter = ColorFilter.tint(AppColors.warning())
            )

            // Weight 1 gives the text all the width left after the icon and its start padding, so
            // long text wraps instead of pushing the icon out of the row.
            Text(
                text = markupText,
                modifier = Modifier
                    .padding(start = AppSpacing.contentPadding())
                    .weight(1f),
                color = textColor,
                style = textStyle
            )
        }
    }
}
