/*
 * Wraps a ratio string; DEFAULT_VALUE is a separate Int constant of zero.
 */
package app.domain.model

class ImageRatio(val imageRatio: String) {
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
