/*
 * Builds a payment summary card in Compose from plain strings, an amount and two click callbacks.
 * paymentSection is the only public entry point and stacks the private renderers in a fixed order:
 * payment type, payable amount, the change-method button, a divider, then the address row. No
 * state is kept or shared, and each callback passed in goes straight to the one clickable element
 * that uses it. Both callbacks default to doing nothing.
 */
package composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.tooltip.PriceFormatter
import image.asyncImage
import app.common.strings.ResourceIdsPrimary
import app.presets.AppColors
import app.presets.AppSpacing
import app.presets.UiPresets

@Composable
private fun renderAddressSection(addressLabel: String, addressIconUrl: String, onAddressClick: () -> Unit) {
    // The whole full-width row is clickable, so tapping either the icon or the label calls
    // onAddressClick. Its content is centred as a group.
    Row(
        modifier = Modifier
            .padding(top = AppSpacing.sectionSpacing)
            .fillMaxWidth()
            .clickable { onAddressClick() },
        horizontalArrangement = Arrangement.Center
    ) {
        // This passes null in the second argument, where renderPaymentType passes a placeholder
        // painter.
        asyncImage(
            addressIconUrl,
            null,
            Modifier.padding(horizontal = AppSpacing.iconSpacing).size(24.dp)
        )
        Text(text = addressLabel, color = AppColors.onSurface, style = UiPresets.actionStyle)
    }
}

@Composable
private fun renderPayable(payableTitle: String, amount: Double, currency: String) {
    // A Box is used instead of a Row so the title can be pinned to the start edge and the amount
    // to the end edge of the same line.
    Box(modifier = Modifier.padding(top = AppSpacing.sectionSpacing).fillMaxWidth()) {
        Text(
            text = payableTitle,
            modifier = Modifier.align(Alignment.CenterStart),
            color = AppColors.onSurface,
            style = UiPresets.captionStyle
        )
        // The currency is joined to the formatted number with a single space. For currency "EUR",
        // the text is "EUR " followed by whatever PriceFormatter.formatPrice returns for the
        // amount.
        Text(
            text = currency + " " + PriceFormatter.formatPrice(amount),
            modifier = Modifier.align(Alignment.CenterEnd),
            color = AppColors.onSurface,
            style = UiPresets.amountStyle
        )
    }
}

/**
 * Card showing the chosen payment type, the payable amount, a button to change the
 * payment method and the delivery address, separated by a divider.
 */
@Composable
fun paymentSection(
    paymentTypeTitle: String,
    paymentDescription: String,
    paymentTypeIconUrl: String,
    payableTitle: String,
    payableAmount: Double,
    payableCurrency: String,
    changeMethodLabel: String,
    addressLabel: String,
    addressIconUrl: String,
    onRequestChangeMethod: () -> Unit = {},
    onAddressClick: () -> Unit = {}
) {
    // The same shape is used for both clip and border, so the background and the outline share the
    // same rounded corners.
    val shape = RoundedCornerShape(AppSpacing.sectionSpacing)
    // Modifier order matters here. Clipping before background rounds the fill, and border before
    // padding keeps the outline on the outer edge while the content is inset by contentPadding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(AppColors.surface)
            .border(1.dp, AppColors.onSurface, shape)
            .padding(AppSpacing.contentPadding)
    ) {
        // The arguments are reordered to match renderPaymentType's signature, which is
        // description, then icon URL, then title.
        renderPaymentType(paymentDescription, paymentTypeIconUrl, paymentTypeTitle)
        renderPayable(payableTitle, payableAmount, payableCurrency)
        renderRequestChangeMethod(changeMethodLabel, onRequestChangeMethod)
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = AppColors.divider
        )
        renderAddressSection(addressLabel, addressIconUrl, onAddressClick)
    }
}

/**
 * The description has weight 1f, so it takes all leftover width and pushes the icon-and-title
 * group to the end at its natural size.
 */
@Composable
private fun renderPaymentType(description: String, iconUrl: String, titleLabel: String) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = description,
            modifier = Modifier.weight(1f),
            color = AppColors.onSurface,
            style = UiPresets.captionStyle
        )
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            asyncImage(
                iconUrl,
                painterResource(ResourceIdsPrimary.paymentPlaceholder),
                Modifier.padding(horizontal = AppSpacing.iconSpacing).size(24.dp)
            )
            Text(text = titleLabel, color = AppColors.onSurface, style = UiPresets.typeStyle)
        }
    }
}

@Composable
private fun renderRequestChangeMethod(changeMethodLabel: String, onRequestChangeMethod: () -> Unit) {
    // The vertical padding comes before the clip and border, so it spaces the button from its
    // neighbours. The inner padding comes after them, so it insets the label inside the outline.
    val shape = RoundedCornerShape(AppSpacing.innerPadding)
    // Because clickable follows the inner padding, the tappable area is the padded interior, not
    // the full bordered box.
    Box(
        modifier = Modifier
            .padding(vertical = AppSpacing.sectionSpacing)
            .fillMaxWidth()
            .clip(shape)
            .border(1.dp, AppColors.onSurface, shape)
            .padding(AppSpacing.innerPadding)
            .clickable { onRequestChangeMethod() }
    ) {
        Text(
            text = changeMethodLabel,
            modifier = Modifier.align(Alignment.Center),
            color = AppColors.onSurface,
            style = UiPresets.actionStyle
        )
    }
}
