/*
 * Draws count dots in equal slots; setCount resizes the view and setSelected only repaints it.
 */
package onboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.nordavio.android.R

/**
 * A dot for each onboarding page, the selected one in the primary colour.
 */
class PageIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * 4dp in pixels, e.g. 8 at density 2.
     */
    private val radius = 4 * resources.displayMetrics.density
    private var count = 0
    private var selected = 0

    fun setCount(count: Int) {
        this.count = count
        requestLayout()
    }

    fun setSelected(position: Int) {
        selected = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the measure specs: width is 4 radius per dot and height is one diameter, so 3
        // dots at radius 8 give 96 by 16.
        setMeasuredDimension((count * 4 * radius).toInt(), (2 * radius).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until count) {
            paint.color = ContextCompat.getColor(context, if (i == selected) R.color.primary_medium else R.color.stringLower16)
            // The centre of dot i sits at (4i+2) times radius, so radius 8 gives 16, 48 and 80,
            // with gaps of two radii between dots.
            canvas.drawCircle((4 * i + 2) * radius, radius, radius, paint)
        }
    }
}
