/*
 * Hosts a MaterialProgressDrawable that fills the whole view and is drawn on top of the normal
 * view drawing. Its border size and color come from styled attributes, with defaults of 4 dp and a
 * resource color. The drawable animates only while the view is visible, starting and stopping as
 * visibility changes. Setting the view as the drawable's callback, together with verifyDrawable,
 * lets the drawable's own invalidations repaint the view.
 */
package app.nordavio.common.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import commonui.R
import progress.MaterialProgressDrawable
import resource.R as ResourceR
import ui.helpers.DimensionUtils

class MaterialProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progressDrawable: MaterialProgressDrawable? = null

    init {
        val arr = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MaterialProgressBar,
            0, 0
        )
        // Any exception here is printed and swallowed; if it comes before the assignment, the
        // drawable stays null and the null-safe calls elsewhere do nothing.
        try {
            val borderSize = arr.getDimensionPixelSize(R.styleable.MaterialProgressBar_borderSize, DimensionUtils.dpToPx(4))
            val borderColor = arr.getColor(R.styleable.MaterialProgressBar_borderColor, context.resources.getColor(ResourceR.color.progress_bar_color))
            progressDrawable = MaterialProgressDrawable(borderColor, borderSize)
            progressDrawable!!.callback = this
            if (visibility == VISIBLE) {
                progressDrawable?.start()
            }
            progressDrawable?.setColor(borderColor)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            arr.recycle()
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        progressDrawable?.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        progressDrawable!!.setBounds(0, 0, w, h)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        progressDrawable?.apply {
            if (visibility == VISIBLE) {
                start()
            } else {
                stop()
            }
        }
    }

    fun setColor(color: Int) {
        progressDrawable?.setColor(color)
    }

    /**
     * View.invalidateDrawable repaints only for drawables this method accepts, so without it the
     * drawable's animation frames would not redraw the view.
     */
    protected override fun verifyDrawable(who: Drawable): Boolean {
        return who === progressDrawable || super.verifyDrawable(who)
    }

}
