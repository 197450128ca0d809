/*
 * Shrinks a touched view to 96% scale over 100 ms on press and restores it over 100 ms on release
 * or cancel. On release, performClick is posted 150 ms later, after the 100 ms restore animation
 * has ended. Cancel only restores the scale and never clicks.
 */
package app.common.observable

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

class PressScaleTouchListener : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // MOVE and any other action codes are ignored here but still consumed by the return below.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                animatePressDown(v)
            }

            MotionEvent.ACTION_UP -> {
                animatePressUp(v)
                Handler(Looper.getMainLooper()).postDelayed({
                    v.performClick()
                }, 150)
            }

            MotionEvent.ACTION_CANCEL -> {
                animatePressUp(v)
            }
        }
        // Returning true consumes every event, so the view's own touch handling never runs and the
        // delayed performClick is the only click path.
        return true
    }

    private fun animatePressDown(view: View) {
        // A single target value makes the animator start from the view's current scale, so a press
        // during a restore continues smoothly from there.
        val scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 0.96f)
        val scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 0.96f)
        scaleDownX.duration = 100
        scaleDownY.duration = 100
        AnimatorSet().apply {
            play(scaleDownX).with(scaleDownY)
            start()
        }
    }

    private fun animatePressUp(view: View) {
        val scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 1f)
        val scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1f)
        scaleUpX.duration = 100
        scaleUpY.duration = 100
        AnimatorSet().apply {
            play(scaleUpX).with(scaleUpY)
            start()
        }
    }
}
