/*
 * Draws a call-to-action card: a row with the title, an optional loading placeholder and an
 * optional formatted price, followed by a full-width show-rooms button that calls
 * onShowRoomsClicked. Colours, spacing and text styles come from the AppColors, AppSpacing and
 * AppTypography objects. The loading and price checks are independent, so the placeholder and the
 * price can appear together.
 */
package selbevan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.currency.CurrencyFormatter.formatPrice
import buttons.MainButton
import designsystem.R
import modifiers.placeholder
import pdpmodel.MainCtaParam
import app.presets.AppColors
import app.presets.AppSpacing
import app.presets.AppTypography

@Composable
fun MainCta(
    param: MainCtaParam,
    onShowRoomsClicked: () -> Unit
) {

    val appSpacing = AppSpacing
    // Only the top corners are rounded; the bottom corners stay square.
    val shape = RoundedCornerShape(
        topStart = appSpacing.cornerRadius,
        topEnd = appSpacing.cornerRadius
    )
    val appColors = AppColors

    // The background is painted in the rounded shape, then the shadow is added, and the final clip
    // keeps the card's content inside the rounded top corners.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors.surface, shape)
            .shadow(appSpacing.elevation)
            .clip(shape),
        colors = CardDefaults.cardColors(containerColor = appColors.surface)
    ) {
        // The top padding comes before the clip and background, so a strip of the card's surface
        // colour shows above the content background. The later padding insets the content inside
        // that background.
        Column(
            modifier = Modifier
                .padding(top = appSpacing.sectionSpacing)
                .fillMaxWidth()
                .clip(shape)
                .background(appColors.contentBackground)
                .padding(appSpacing.contentPadding)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = param.title,
                    modifier = Modifier.padding(end = appSpacing.textEndPadding),
                    color = appColors.textPrimary,
                    style = AppTypography.title
                )
                // A fixed 100 by 20 dp placeholder box stands in for the price while loading.
                if (param.isLoading) {
                    Box(
                        modifier = Modifier
                            .height(20.dp)
                            .width(100.dp)
                            .placeholder()
                    )
                }
                if (param.price != null) {
                    // Read only when a price exists, because formatPrice needs a Context.
                    val context = LocalContext.current
                    val addText = formatPrice(
                        context,
                        param.price.price,
                        param.price.currency
                    )

                    // The weight of 1 gives the price all the row width the title leaves over.
                    Text(
                        text = addText,
                        modifier = Modifier.weight(1f),
                        color = appColors.textPrimary,
                        style = AppTypography.body
                    )
                }
            }
            Spacer(
                modifier = Modifier
                    .height(appSpacing.sectionSpacing)
                    .fillMaxWidth()
            )
            // The label is a design-system string resource. Both modifier arguments fill the
            // width, so the button spans the column.
            MainButton(
                stringResource(R.string.show_rooms),
                onShowRoomsClicked,
                Modifier.fillMaxWidth(),
                Modifier.fillMaxWidth(),
                radius = appSpacing.buttonRadius
            )
        }
    }
}
