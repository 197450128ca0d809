/*
 * Two channel values. parse("sms") gives SMS, and any unmatched text, such as "email", gives
 * WHATSAPP.
 */
package app.nordavio.model.domain.otp

enum class DefaultType {
    WHATSAPP,
    SMS;

    companion object {
        /**
         * Matches the option's type name ignoring case; any other value gives WHATSAPP.
         */
        fun parse(type: String): DefaultType =
            entries.firstOrNull { it.name.equals(type, ignoreCase = true) } ?: WHATSAPP
    }
}
