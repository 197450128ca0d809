package strings

/**
 * A value the user left empty: null, empty or only spaces.
 */
fun String?.isBlankValue(): Boolean = isNullOrBlank()
