package app.ui.text

/**
 * Value pair of horizontal scale and skew, compared, hashed and printed by both fields.
 */
class TextGeometricTransform(
    val scaleX: Float,
    val skewX: Float,
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is TextGeometricTransform) {
            false
        } else {
            this.scaleX == other.scaleX && this.skewX == other.skewX
        }
    }

    override fun hashCode(): Int {
        // Multiplying the scaleX hash by 31 makes swapped values hash differently.
        return this.scaleX.hashCode() * 31 + this.skewX.hashCode()
    }

    override fun toString(): String {
        return "TextGeometricTransform(scaleX=${this.scaleX}, skewX=${this.skewX})"
    }

    companion object {
        /**
         * Identity transform: scale 1, no skew.
         */
        val Default: TextGeometricTransform = TextGeometricTransform(1.0f, 0.0f)
    }
}
