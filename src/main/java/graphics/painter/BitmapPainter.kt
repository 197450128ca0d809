/*
 * Painter that draws a rectangular region of an ImageBitmap, given by srcOffset and srcSize,
 * stretched to fill the size of the draw scope. It applies alpha and the color filter itself by
 * passing them to drawImage, so the base Painter never needs an offscreen layer for it. The source
 * region is checked when the painter is constructed.
 */
package graphics.painter

import drawscope.DrawScope
import geometry.Size
import graphics.ColorFilter
import graphics.FilterQuality
import graphics.ImageBitmap
import kotlin.math.roundToInt
import unit.IntOffset
import unit.IntSize
import unit.toSize

/**
 * A [Painter] that draws an [ImageBitmap] into the provided canvas.
 *
 * @param image The bitmap to be drawn into the content
 */
class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset = IntOffset.Zero,
    private val srcSize: IntSize = IntSize(image.width, image.height)
) : Painter() {

    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private var filterQuality: FilterQuality = FilterQuality.Low

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        // Returning true tells Painter that alpha is handled here, so no layer paint is created.
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    private fun validateSrcSize(srcOffset: IntOffset, srcSize: IntSize): IntSize {
        // Throws IllegalArgumentException for a negative offset or size, or for a size larger than
        // the image; for a 100 by 50 image, a srcSize of 120 by 50 fails.
        require(srcOffset.x >= 0 && srcOffset.y >= 0 &&
            srcSize.width >= 0 && srcSize.height >= 0 &&
            srcSize.width <= image.width && srcSize.height <= image.height
        )
        return srcSize
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BitmapPainter) return false

        // Alpha and the color filter are left out, so painters that differ only in those compare
        // equal and hash the same.
        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false
        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=$srcOffset, srcSize=$srcSize, " +
            "filterQuality=$filterQuality)"
    }

    /**
     * Property initializers run in declaration order during construction, so validation happens
     * when the painter is created.
     */
    private val size = validateSrcSize(srcOffset, srcSize)

    override val intrinsicSize: Size
        get() = size.toSize()

    override fun onDraw(drawScope: DrawScope) {
        drawScope.drawImage(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = IntSize(drawScope.size.width.roundToInt(), drawScope.size.height.roundToInt()),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    fun setFilterQuality(filterQuality: FilterQuality) {
        this.filterQuality = filterQuality
    }
}
