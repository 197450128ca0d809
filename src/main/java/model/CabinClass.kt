/*
 * Maps raw cabin-class strings to enum values, and turns both enum values and raw strings into
 * localized labels from string resources.
 */
package model

import android.content.Context
import common.R
import java.util.Locale

enum class CabinClass(val type: String) {
    ECONOMY("economy"),
    BUSINESS("business"),
    FIRST_CLASS("first"),
    UNKNOWN("");

    fun getText(context: Context): String {
        return when (this) {
            BUSINESS -> context.resources.getString(R.string.BUSINESS)
            FIRST_CLASS -> context.resources.getString(R.string.FIRST_CLASS)
            ECONOMY -> context.resources.getString(R.string.ECONOMY)
            // UNKNOWN has no label resource, so it renders no text.
            UNKNOWN -> ""
        }
    }

    companion object {
        fun fromType(type: String): CabinClass {
            // Lowercasing with the root locale makes matching case-insensitive, so "Business" and
            // "BUSINESS" both give BUSINESS; any other value gives UNKNOWN.
            return when (type.lowercase(Locale.ROOT)) {
                ECONOMY.type -> ECONOMY
                FIRST_CLASS.type -> FIRST_CLASS
                BUSINESS.type -> BUSINESS
                else -> UNKNOWN
            }
        }

        fun textFor(context: Context, str: String): String {
            // Unlike fromType, this lowercases with the device's default locale, and it returns
            // the input unchanged when no type matches, so "premium" stays "premium".
            return when (str.lowercase(Locale.getDefault())) {
                BUSINESS.type -> context.resources.getString(R.string.BUSINESS)
                FIRST_CLASS.type -> context.resources.getString(R.string.FIRST_CLASS)
                ECONOMY.type -> context.resources.getString(R.string.ECONOMY)
                else -> str
            }
        }
    }
}
