/*
 * Shows a phone state through the contact information section, passing both callbacks through
 * unchanged.
 */
package contactinfo

import androidx.compose.runtime.Composable
import app.booking.model.PhoneInputState
import app.ui.contactinfo.ContactInformationSection

/**
 * Shows this phone state in the contact information panel.
 */
@Composable
fun PhoneInputState.show(
    openCountrySelector: () -> Unit,
    updatePhoneCallback: (String, String) -> Unit
) {
    // The receiver itself is the contact info shown.
    ContactInformationSection(
        contactInfo = this,
        openSelectCountry = openCountrySelector,
        saveCurrentNumber = updatePhoneCallback
    )
}
