/*
 * Formats phone numbers for display. One function lays out a complete number that has a +964
 * prefix, and the other reformats partly typed input step by step toward the (ddd) ddd-dddd shape.
 */
package app.tooltip

import java.util.regex.Pattern

/**
 * The regex needs a plus and three digits, then groups of 3, 3 and 4 digits, so "+9641112223333"
 * becomes "+964 (111) 222-3333". find is unanchored, and the prefix check returns numbers with
 * other prefixes unchanged.
 */
fun formatIraqiPhone(phone: String): String {
    val pattern = Pattern.compile("(\\+\\d{3})(\\d{3})(\\d{3})(\\d{4})")

    val matcher = pattern.matcher(phone)


    return if (phone.startsWith("+964") && matcher.find()) {
        matcher.group(1) + " (" + matcher.group(2) + ") " + matcher.group(3) + "-" + matcher.group(4)
    } else phone
}

fun formatPhoneInput(phone: String): String {
    val pattern = Pattern.compile("(\\d)")
    val pattern2d = Pattern.compile("(\\(\\d{2})")
    val pattern3d = Pattern.compile("(\\(\\d{3})")
    val patternAfter3d1d = Pattern.compile("(\\(\\d{3}\\))( )(\\d)")
    val patternAfter3d2d = Pattern.compile("(\\(\\d{3}\\))( )(\\d{2})")
    val patternAfter3d3d = Pattern.compile("(\\(\\d{3}\\))( )(\\d{3})")
    val patternAfter3d3ddash1d = Pattern.compile("(\\(\\d{3}\\))( )(\\d{3})(-)(\\d)")
    val patternAfter3d3ddash2d = Pattern.compile("(\\(\\d{3}\\))( )(\\d{3})(-)(\\d{2})")
    val patternAfter3d3ddash3d = Pattern.compile("(\\(\\d{3}\\))( )(\\d{3})(-)(\\d{3})")
    val patternAfter3d3ddash4d = Pattern.compile("(\\(\\d{3}\\))( )(\\d{3})(-)(\\d{4})")
    val unformatted10dPlainNumber = Pattern.compile("(\\d{3})\\s*(\\d{3})\\s*(\\d{4})")

    // Branches are tried longest pattern first, because every shorter pattern also matches a
    // longer entry, and reordering them would cut the input short. Each branch builds a fresh
    // matcher and calls find again, since the matcher used in the condition is discarded. The
    // result holds only the matched text.
    return when {
        // Ten digits, with optional whitespace between the groups, are formatted in one step, so
        // "123 456 7890" becomes "(123) 456-7890".
        unformatted10dPlainNumber.matcher(phone).find() -> {
            val matcher = unformatted10dPlainNumber.matcher(phone)
            matcher.find()
            "(${matcher.group(1)}) ${matcher.group(2)}-${matcher.group(3)}"
        }
        patternAfter3d3ddash4d.matcher(phone).find() -> {
            val matcher = patternAfter3d3ddash4d.matcher(phone)
            matcher.find()
            matcher.group(1) +
                    matcher.group(2) +
                    matcher.group(3) +
                    matcher.group(4) +
                    matcher.group(5)
        }
        patternAfter3d3ddash3d.matcher(phone).find() -> {
            val matcher = patternAfter3d3ddash3d.matcher(phone)
            matcher.find()
            matcher.group(1) +
                    matcher.group(2) +
                    matcher.group(3) +
                    matcher.group(4) +
                    matcher.group(5)
        }
        patternAfter3d3ddash2d.matcher(phone).find() -> {
            val matcher = patternAfter3d3ddash2d.matcher(phone)
            matcher.find()
            matcher.group(1) +
                    matcher.group(2) +
                    matcher.group(3) +
                    matcher.group(4) +
                    matcher.group(5)
        }
        patternAfter3d3ddash1d.matcher(phone).find() -> {
            val matcher = patternAfter3d3ddash1d.matcher(phone)
            matcher.find()
            matcher.group(1) +
                    matcher.group(2) +
                    matcher.group(3) +
                    matcher.group(4) +
                    matcher.group(5)
        }
        // After three digits following the area code, a dash is appended, so "(123) 456" becomes
        // "(123) 456-" and the next digit goes into the last group.
        patternAfter3d3d.matcher(phone).find() -> {
            val matcher = patternAfter3d3d.matcher(phone)
            matcher.find()
            "${matcher.group(1)}${matcher.group(2)}${matcher.group(3)}-"
        }
        patternAfter3d2d.matcher(phone).find() -> {
            val matcher = patternAfter3d2d.matcher(phone)
            matcher.find()
            "${matcher.group(1)}${matcher.group(2)}${matcher.group(3)}"
        }
        patternAfter3d1d.matcher(phone).find() -> {
            val matcher = patternAfter3d1d.matcher(phone)
            matcher.find()
            "${matcher.group(1)}${matcher.group(2)}${matcher.group(3)}"
        }

        // A complete three-digit area code gets ") " appended, so "(123" becomes "(123) ".
        pattern3d.matcher(phone).find() -> {
            val matcher = pattern3d.matcher(phone)
            matcher.find()
            "${matcher.group(1)}) "
        }
        pattern2d.matcher(phone).find() -> {
            val matcher = pattern2d.matcher(phone)
            matcher.find()
            matcher.group(1) ?: phone
        }
        // A lone first digit opens the parenthesis, so "5" becomes "(5".
        pattern.matcher(phone).find() -> {
            val matcher = pattern.matcher(phone)
            matcher.find()
            "(${matcher.group(1)}"
        }

        else -> phone
    }
}
