/*
 * Base class for drawable content that receives alpha, a color filter and the layout direction
 * before each draw, then renders through onDraw. A subclass either handles alpha and the filter
 * itself, returning true from applyAlpha and applyColorFilter, or leaves them to the base class.
 * The base class keeps them on a lazily created Paint and runs onDraw inside a saved layer. draw
 * caches each setting and reapplies it only when it changes, then restricts the draw scope to the
 * requested size while onDraw runs.
 */
package graphics.painter

import drawscope.DrawScope
import geometry.Offset
import geometry.Rect
import geometry.Size
import graphics.ColorFilter
import graphics.Paint
import unit.LayoutDirection

/**
 * Draws content into a [DrawScope], applying alpha, a color filter and the layout direction.
 */
abstract class Painter {

    /**
     * The intrinsic size of the content.
     */
    abstract val intrinsicSize: Size

    /**
     * Paint used for the layer when alpha or the color filter is not applied by the subclass.
     */
    private var paint: Paint? = null

    /**
     * Indicates if [onDraw] has to run inside a layer drawn with [paint].
     */
    private var usePaintLayer: Boolean = false

    /**
     * Current tint color filter for drawing the painter.
     */
    private var colorFilter: ColorFilter? = null

    /**
     * Current alpha to draw the painter.
     */
    private var alpha: Float = 1.0f

    /**
     * Current layout direction of the painter.
     */
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    private val drawBlock: DrawScope.() -> Unit = {
        onDraw(this)
    }

    /**
     * Applies [alpha] to the drawing of the content.
     *
     * @return true if the painter applied [alpha] itself, false if it has to be applied
     * through a layer drawn with a [Paint].
     */
    protected abstract fun applyAlpha(alpha: Float): Boolean

    /**
     * Applies [colorFilter] to the drawing of the content.
     *
     * @return true if the painter applied [colorFilter] itself, false if it has to be applied
     * through a layer drawn with a [Paint].
     */
    protected abstract fun applyColorFilter(colorFilter: ColorFilter?): Boolean

    /**
     * Notifies the painter of a new [LayoutDirection]. The return value is not used.
     */
    protected open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection): Boolean = false

    /**
     * Updates the current alpha. If the subclass does not apply it through [applyAlpha],
     * it is set on a [Paint] used for a layer.
     */
    private fun updateAlpha(alpha: Float) {
        // Only a changed value is reapplied, and the starting alpha is 1, so a first draw at full
        // opacity changes nothing. Example: when applyAlpha returns false for 0.5, the paint alpha
        // becomes 0.5 and the layer is turned on; a later 1.0 turns the layer off.
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                if (alpha == 1.0f) {
                    // No layer is needed for full opacity; paint may be reused, so reset its alpha
                    paint?.alpha = alpha
                    usePaintLayer = false
                } else {
                    obtainPaint().alpha = alpha
                    usePaintLayer = true
                }
            }
            this.alpha = alpha
        }
    }

    /**
     * Updates the current color filter. If the subclass does not apply it through
     * [applyColorFilter], it is set on a [Paint] used for a layer.
     */
    private fun updateColorFilter(colorFilter: ColorFilter?) {
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                // A null filter needs no layer; any other filter is stored on the shared paint and
                // switches the layer on.
                if (colorFilter == null) {
                    // No layer is needed without a color filter; paint may be reused, so
                    // reset its color filter
                    paint?.colorFilter = null
                    usePaintLayer = false
                } else {
                    obtainPaint().colorFilter = colorFilter
                    usePaintLayer = true
                }
            }
            this.colorFilter = colorFilter
        }
    }

    /**
     * Updates [layoutDirection] for the Painter and notifies [onLayoutDirectionChanged].
     */
    private fun updateLayoutDirection(layoutDirection: LayoutDirection) {
        if (this.layoutDirection != layoutDirection) {
            // The subclass is notified before the stored direction changes, and only when the new
            // direction differs from the last one seen.
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }
    }

    /**
     * Creates the Paint on first use and reuses it afterwards, so the alpha and filter settings
     * accumulate on one object.
     */
    private fun obtainPaint(): Paint = paint ?: Paint().also { paint = it }

    /**
     * Draws the content of the Painter into [drawScope].
     */
    protected abstract fun onDraw(drawScope: DrawScope)

    /**
     * Draws onto this [DrawScope] within [size] with the given [alpha] and [colorFilter].
     */
    fun draw(
        drawScope: DrawScope,
        size: Size,
        alpha: Float,
        colorFilter: ColorFilter?
    ) {
        updateAlpha(alpha)
        updateColorFilter(colorFilter)
        updateLayoutDirection(drawScope.layoutDirection)
        // The insets shrink the scope from the right and bottom: a 200 by 100 scope drawing at
        // size 150 by 80 is inset by 50 and 20, which leaves a 150 by 80 area at the top-left.
        val translateX = drawScope.size.width - size.width
        val translateY = drawScope.size.height - size.height
        // Limit drawing to the top-left area of the given size
        drawScope.drawContext.transform.inset(0.0f, 0.0f, translateX, translateY)
        // An alpha of zero or less, or an empty size, skips onDraw entirely, though the inset is
        // still applied and undone.
        if (alpha > 0.0f && size.width > 0.0f && size.height > 0.0f) {
            if (usePaintLayer) {
                val rect = Rect(
                    Offset.Zero,
                    Size(size.width, size.height)
                )
                val canvas = drawScope.drawContext.canvas
                val paint = obtainPaint()
                try {
                    // The layer covers only the drawn area, and the paint's alpha and filter are
                    // applied to it when it is restored.
                    canvas.saveLayer(rect, paint)
                    onDraw(drawScope)
                } finally {
                    // Restoring in finally keeps the canvas save stack balanced even if onDraw
                    // throws.
                    canvas.restore()
                }
            } else {
                onDraw(drawScope)
            }
        }
        // Negated insets undo the earlier inset, so the caller's draw scope keeps its original
        // bounds.
        drawScope.drawContext.transform.inset(-0.0f, -0.0f, -translateX, -translateY)
    }
}
