/*
 * Normalizes typed phone text: it strips one leading '0' for any country ("0750" becomes "750"),
 * and calls formatPhoneInput only when the code is "+964" and applyIraqiFormat is true.
 */
package app.ui.contactinfo

import app.tooltip.formatPhoneInput

object PhoneFormatter {
    fun formatPhone(phone: CharSequence, countryCode: String, applyIraqiFormat: Boolean): String {
        val withoutLeadingZero = if (phone.isNotEmpty() && phone.first() == '0') {
            phone.removePrefix("0")
        } else phone.toString()
        return if (countryCode == "+964" && applyIraqiFormat) {
            formatPhoneInput(withoutLeadingZero.toString())
        } else withoutLeadingZero.toString()
    }
}
