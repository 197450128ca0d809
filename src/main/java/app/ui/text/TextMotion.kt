/*
 * Describes text motion as a linearity code plus an animated flag; the private constructor limits
 * instances to the two built in the companion, and equality, hashing and printing all go through
 * those fields.
 */
package app.ui.text

class TextMotion private constructor(
    val linearity: Int,
    val animated: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is TextMotion) {
            return false
        } else if (!Linearity.isEqual(this.linearity, other.linearity)) {
            return false
        } else {
            return this.animated == other.animated
        }
    }

    override fun hashCode(): Int {
        // The linearity hash is the int itself, so STATIC hashes to 2*31 + false.hashCode(), that
        // is 62 + 1237 = 1299.
        return Linearity.hashCode(this.linearity) * 31 + this.animated.hashCode()
    }

    override fun toString(): String {
        return if (this == STATIC) {
            "TextMotion.Static"
        } else {
            if (this == ANIMATED) "TextMotion.Animated" else "Invalid"
        }
    }

    /**
     * Cannot be instantiated; it only groups the linearity codes Fixed 1, Standard 2 and Dynamic 3
     * with their int comparison and hashing.
     */
    abstract class Linearity private constructor() {
        companion object {
            val Fixed: Int
                get() {
                    return 1
                }


            val Standard: Int
                get() {
                    return 2
                }


            val Dynamic: Int
                get() {
                    return 3
                }


            fun isEqual(value: Int, other: Int): Boolean {
                return value == other
            }

            fun hashCode(value: Int): Int {
                return value
            }
        }
    }

    companion object {
        /**
         * Standard linearity with no animation.
         */
        val STATIC: TextMotion = TextMotion(
            Linearity.Standard,
            false
        )


        private val ANIMATED: TextMotion = TextMotion(
            Linearity.Fixed,
            true
        )

    }
}
