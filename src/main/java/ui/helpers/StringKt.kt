package ui.helpers

/**
 * Turns the first character into title case when it is lowercase.
 */
fun String.capitalizeFirst(): String {
    return this.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase() else it.toString()
    }
}
