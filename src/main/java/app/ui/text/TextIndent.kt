package app.ui.text

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Value pair of first-line and following-line indents, both zero by default, compared and hashed
 * field by field.
 */
class TextIndent(
    val firstLine: TextUnit = 0.sp,
    val restLine: TextUnit = 0.sp,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is TextIndent) {
            return false
        } else {
            // A mismatched firstLine ends the comparison; restLine is checked only when firstLine
            // matches.
            return if (!firstLine.equals(other.firstLine)) {
                false
            } else {
                this.restLine.equals(other.restLine)
            }

        }
    }

    override fun hashCode(): Int {
        return this.firstLine.hashCode() * 31 + this.restLine.hashCode()
    }

    override fun toString(): String {
        return "TextIndent(firstLine=${this.firstLine}, restLine=${this.restLine})"
    }

    companion object {
        /**
         * Both indents are 0.sp, so it equals any TextIndent() built with the defaults.
         */
        val Default: TextIndent = TextIndent()
    }
}
