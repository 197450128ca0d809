/*
 * Renders the contact-information block of a form: a title, a description, a row holding a
 * country-code selector and a phone text field, and a hint. The caller owns the country and error
 * state through PhoneInputState and receives two callbacks. openSelectCountry fires when the code
 * box is tapped. saveCurrentNumber receives the country code and the digits without separators
 * after each edit. The field keeps its own TextFieldValue and runs every edit through
 * PhoneFormatter.formatPhone before reporting the stripped number upward, so the shown text and
 * the saved text can differ by separator characters.
 */
package app.ui.contactinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.booking.model.PhoneInputState
import app.common.strings.DrawableIds
import app.common.strings.ResourceIdsPrimary
import app.presets.AppColors
import app.presets.AppSpacing
import app.presets.UiPresets
import app.nordavio.common.domain.model.CountryDomainModel

/**
 * contactInfo supplies the country, the starting number and the error flag, while the typed text
 * itself lives locally in phoneState.
 */
@Composable
fun ContactInformationSection(
    contactInfo: PhoneInputState,
    openSelectCountry: () -> Unit,
    saveCurrentNumber: (String, String) -> Unit
) {
    // Seeded once from contactInfo.phone's subscriberNumber, or empty when phone is null; remember
    // has no keys, so a later change to contactInfo.phone does not replace what is already in the
    // field.
    var phoneState by remember {
        mutableStateOf(
            TextFieldValue(contactInfo.phone?.subscriberNumber ?: "")
        )
    }

    val appSpacing = AppSpacing

    Column(
        modifier = Modifier.padding(horizontal = appSpacing.horizontalPadding, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(ResourceIdsPrimary.contactInformationTitle),
            style = UiPresets.instance.getDarkExtraLarge(),
            color = AppColors.textPrimary()
        )
        Spacer(modifier = Modifier.height(appSpacing.itemSpacing()))
        Text(
            text = stringResource(ResourceIdsPrimary.contactInformationDescription),
            style = UiPresets.instance.getDarkMedium(),
            color = AppColors.textPrimary()
        )
        // Phone numbers are always laid out left to right, also in RTL locales
        androidx.compose.runtime.CompositionLocalProvider(
            androidx.compose.ui.platform.LocalLayoutDirection provides androidx.compose.ui.unit.LayoutDirection.Ltr
        ) {
            // IntrinsicSize.Max makes the row as tall as its tallest child, which lets the country
            // box use fillMaxHeight to match the text field's height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                CountryDropDownComponent(
                    country = contactInfo.country,
                    openSelectCountry = openSelectCountry,
                    modifier = Modifier.fillMaxHeight()
                )
                Spacer(Modifier.width(appSpacing.itemSpacing()))

                // Length before this edit, read during composition and captured by onValueChange,
                // so it tells growth from shrinkage: going from "750" (3) to "7501" (4) passes
                // true, while deleting down to "75" passes false, so the formatting for "+964" is
                // skipped and separators can be removed.
                val previousLength = phoneState.text.length

                // Each change replaces the text with the formatted string and puts the cursor at
                // its end, so an edit in the middle moves the caret to the end. The saved value
                // drops '(', ')', '-' and spaces, so "(750) 123-4567" becomes "7501234567", and it
                // is sent together with the current phoneCode.
                OutlinedTextField(
                    value = phoneState,
                    onValueChange = { newText ->
                        val countryCode = contactInfo.country.phoneCode
                        val formatted = PhoneFormatter.formatPhone(newText.text, countryCode, newText.text.length > previousLength)
                        phoneState = newText.copy(
                            text = formatted,
                            selection = TextRange(formatted.length)
                        )
                        val rawPhone = phoneState.text
                            .filter { it !in listOf('(', ')', '-', ' ') }
                        saveCurrentNumber(contactInfo.country.phoneCode, rawPhone)
                    },
                    modifier = Modifier.fillMaxSize(),
                    placeholder = {},
                    isError = contactInfo.isValid,
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                    shape = RoundedCornerShape(appSpacing.cornerRadius()),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = AppColors.textPrimary(),
                        unfocusedTextColor = AppColors.textSecondary(),
                        errorTextColor = AppColors.accent(),
                        focusedContainerColor = AppColors.surface(),
                        unfocusedContainerColor = AppColors.surface(),
                        errorContainerColor = AppColors.accentContainer(),
                        cursorColor = AppColors.accent(),
                        focusedBorderColor = AppColors.primary(),
                        unfocusedBorderColor = AppColors.outline(),
                        errorBorderColor = AppColors.accent()
                    )
                )

            }
        }
        Spacer(modifier = Modifier.height(appSpacing.innerSpacing))
        Text(
            text = stringResource(ResourceIdsPrimary.contactInformationHint),
            style = UiPresets.instance.getDarkMedium(),
            color = AppColors.textPrimary()
        )
    }
}

/**
 * Tappable box showing the selected country's phone code and a drop-down icon; tapping calls
 * openSelectCountry with no press indication, since indication is null.
 */
@Composable
fun CountryDropDownComponent(
    country: CountryDomainModel,
    openSelectCountry: () -> Unit,
    modifier: Modifier = Modifier
) {
    val appSpacing = AppSpacing
    val shape = RoundedCornerShape(appSpacing.cornerRadius())
    // clip comes before background so the fill follows the rounded shape, and the border is drawn
    // on that same shape.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .clip(shape)
            .background(AppColors.surface())
            .border(
                width = 1.dp,
                color = AppColors.outline(),
                shape = shape
            )
            .padding(horizontal = appSpacing.itemSpacing(), vertical = appSpacing.innerPadding)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null
            ) { openSelectCountry() }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A flag is shown only for the "+964" code; other codes show just the code text, and
            // the spacer after it is still laid out.
            if (country.phoneCode == "+964") Text("🇮🇶")
            Spacer(Modifier.width(appSpacing.innerSpacing))
            Text(
                text = country.phoneCode,
                style = UiPresets.instance.getDarkSmall(),
                color = AppColors.textPrimary()
            )
            Spacer(Modifier.width(appSpacing.itemSpacing()))
            Image(painter = painterResource(DrawableIds.dropDownIcon), contentDescription = null)
        }
    }
}
