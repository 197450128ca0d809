/*
 * Wraps an Int as a font style; the private constructor limits values to the Normal and Italic
 * constants.
 */
package app.font

@JvmInline
value class FontStyle private constructor(val value: Int) {

    override fun toString(): String {
        return when (this) {
            Normal -> "Normal"
            Italic -> "Italic"
            else -> "Invalid"
        }
    }

    companion object {

        val Normal = FontStyle(0)

        val Italic = FontStyle(1)
    }
}
