/*
 * Pulses the placeholder views inside its children by fading their alpha between 1 and 0.5 and
 * back. One lazily built ValueAnimator drives the effect: it starts at construction, is cancelled
 * on detach and restarted on attach, and startAnimation and stopAnimation let callers control it
 * directly.
 */
package app.nordavio.common.presentation.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import commonui.R

class PlaceHolderContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Create an animator that animates from 1f to 0.5f (fade effect) and back.
    private val animator: ValueAnimator by lazy {
        return@lazy ValueAnimator.ofFloat(1f, 0.5f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            // Each direction takes 600 ms, so one full fade out and back lasts 1.2 s.
            duration = 600
            addUpdateListener { animation ->
                updateChildAlpha(animation)
            }
        }
    }

    init {
        animator.start()
    }

    private fun updateChildAlpha(animation: ValueAnimator) {
        val alphaValue = animation.animatedValue as Float
        for (i in 0 until childCount) {
            // findViewById also matches the child itself; children without a placeholder view are
            // skipped.
            val itemView = getChildAt(i)?.findViewById<View>(R.id.placeholder)
            itemView?.alpha = alphaValue
        }
    }

    fun stopAnimation() {
        animator.cancel()
    }


    fun startAnimation() {
        animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // cancel clears isStarted, so a reattached container resumes pulsing without restarting an
        // animation that is already running.
        if (!animator.isStarted) {
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
