/*
 * Draws a round-capped three-quarter arc whose start angle comes from an endless one-second
 * ValueAnimator. Each frame stores the angle in rotation and invalidates, and draw reads it. start
 * and stop drive the animator, while setColor, alpha and the color filter all change the one Paint
 * used for drawing.
 */
package progress

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * A circular progress indicator: an arc of the given color and stroke width that spins while
 * started.
 */
class MaterialProgressDrawable(color: Int, private val borderPx: Int) : Drawable(), Animatable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = borderPx.toFloat()
        this.color = color
    }
    private val arcBounds = RectF()
    private var rotation = 0f

    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            rotation = it.animatedValue as Float
            invalidateSelf()
        }
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // The stroke is drawn inside the bounds, so half its width is kept clear on every side.
        val inset = borderPx / 2f
        arcBounds.set(bounds)
        arcBounds.inset(inset, inset)
        // Angle 0 points to three o'clock, so the -90 offset puts the arc's start at twelve
        // o'clock when rotation is 0 and at three o'clock when rotation is 90.
        canvas.drawArc(arcBounds, rotation - 90f, 270f, false, paint)
    }

    override fun start() {
        // The isStarted check keeps repeated start calls from restarting the spin from zero.
        if (!animator.isStarted) animator.start()
    }

    override fun stop() {
        // cancel leaves rotation at its last value, so the stopped arc stays where it was.
        animator.cancel()
    }

    override fun isRunning(): Boolean = animator.isRunning

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * The arc covers only part of the bounds and the rest stays transparent, hence TRANSLUCENT.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
