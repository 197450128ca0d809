/*
 * Wraps an Int choosing which font traits may be faked when a face lacks them; All enables both
 * weight and style synthesis.
 */
package app.font

@JvmInline
value class FontSynthesis private constructor(val value: Int) {

    /**
     * Both flags test the raw Int, so All reports true for each while None reports false for both.
     */
    inline val synthesizeWeight: Boolean get() = value == Weight.value || value == All.value

    inline val synthesizeStyle: Boolean get() = value == Style.value || value == All.value

    override fun toString(): String {
        return when (this) {
            None -> "None"
            All -> "All"
            Weight -> "Weight"
            Style -> "Style"
            else -> "Invalid"
        }
    }

    companion object {

        val None: FontSynthesis = FontSynthesis(0)

        val All: FontSynthesis = FontSynthesis(1)

        val Weight: FontSynthesis = FontSynthesis(2)

        val Style: FontSynthesis = FontSynthesis(3)
    }
}
