/*
 * Draws a Material 3 filled button with a rounded shape of the given radius, the primary container
 * colour and an onPrimary label, passing the click action and enabled state straight to Button.
 */
package buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.presets.AppColors
import app.presets.AppSpacing

/**
 * The screen's main call to action: a filled button in the primary colour with its label centred,
 * after an optional icon.
 */
@Composable
fun MainButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    radius: Dp = AppSpacing.buttonCornerRadius,
    icon: Int? = null,
    enabled: Boolean = true
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(radius),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
    ) {
        // icon is a drawable resource id; null draws no image, and the null content description
        // keeps the image out of accessibility readouts so only the label is announced.
        icon?.let { Image(painter = painterResource(it), contentDescription = null) }
        Text(text = text, modifier = textModifier, color = AppColors.onPrimary, textAlign = TextAlign.Center)
    }
}
