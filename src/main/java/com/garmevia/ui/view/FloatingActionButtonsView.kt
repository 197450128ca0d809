/*
 * Shows a draggable column of floating buttons (more, close and an optional custom one) that moves
 * within its grandparent and snaps to the left or right edge on release. onTouchEvent handles both
 * dragging and clicks itself: a press that moves no more than 16 px is treated as a tap and sent
 * to the button under the finger. The container background depends on three things: whether the
 * view sits near an edge or in the middle, the light flag, and whether the custom button is
 * visible. It is refreshed after each of these changes.
 */
package com.garmevia.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.garmevia.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import utils.bindView
import utils.dpToPx
import utils.hide
import utils.show

internal class FloatingActionButtonsView : FrameLayout {

    private var startX = 0F
    private var startY = 0F
    private var offsetX = 0F
    private var offsetY = 0F

    /**
     * Bounds are measured against the grandparent, not the direct parent. The lazy values below
     * are computed once, on first use, so the parent must be laid out by then, and later size
     * changes are not picked up.
     */
    private val viewParent by lazy {
        (parent as ViewGroup).parent as View
    }
    private val parentWidth by lazy {
        viewParent.width
    }
    private val parentHeight by lazy {
        viewParent.height
    }
    private val xMax by lazy {
        parentWidth - container.width
    }
    private val xMiddle by lazy {
        parentWidth / 2
    }
    /**
     * An extra 120 px is subtracted, so the view cannot be dragged into the bottom 120 px of the
     * grandparent.
     */
    private val yMax by lazy {
        parentHeight - container.height - 120
    }

    private val moreBtn by bindView<ImageView>(R.id.iv_more)
    private val closeBtn by bindView<ImageView>(R.id.iv_close)
    private val customBtn by bindView<ImageView>(R.id.iv_custom_button)
    private val container by bindView<LinearLayout>(R.id.root_container)

    private var light = false

    private var moreClickListener: ((View) -> Unit)? = null
    private var closeClickListener: ((View) -> Unit)? = null
    private var customButtonClickListener: ((View) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout()
    }


    private fun inflateLayout() {
        View.inflate(context, R.layout.garmevia_ui_floating_action_buttons_view, this)
    }

    /**
     * A positive x is the position to judge, and the default 0 or any non-positive value falls
     * back to the view's current x. With a 1080 px wide parent, xMiddle is 540, so a position of
     * 600 picks a right-side background and 300 a left-side one. When light is set the dark
     * drawables are used, and the side variants apply while the custom button is visible.
     */
    private fun setFloatingActionButtonsBg(x: Float = 0F) {
        val rawX = if (x > 0) {
            x
        } else {
            this.x
        }
        if (rawX >= xMiddle) {
            container.setBackgroundResource(
                when {
                    light -> when {
                        customBtn.visibility == View.VISIBLE -> R.drawable.garmevia_ui_floating_action_buttons_dark_side_right_bg
                        else -> R.drawable.garmevia_ui_floating_action_buttons_dark_right_bg
                    }
                    else -> when {
                        customBtn.visibility == View.VISIBLE -> R.drawable.garmevia_ui_floating_action_buttons_transparent_side_right_bg
                        else -> R.drawable.garmevia_ui_floating_action_buttons_transparent_right_bg
                    }
                }
            )
        } else {
            container.setBackgroundResource(
                when {
                    light -> when {
                        customBtn.visibility == View.VISIBLE -> R.drawable.garmevia_ui_floating_action_buttons_dark_side_left_bg
                        else -> R.drawable.garmevia_ui_floating_action_buttons_dark_left_bg
                    }
                    else -> when {
                        customBtn.visibility == View.VISIBLE -> R.drawable.garmevia_ui_floating_action_buttons_transparent_side_left_bg
                        else -> R.drawable.garmevia_ui_floating_action_buttons_transparent_left_bg
                    }
                }
            )
        }
    }

    /**
     * Walks the children from last to first, so the child drawn on top wins where hit rects
     * overlap; returns null when no child contains the point.
     */
    private fun ViewGroup.findChildAt(x: Float, y: Float) = (childCount - 1 downTo 0)
        .map { getChildAt(it) }
        .firstOrNull {
            Rect().apply {
                it.getHitRect(this)
            }.contains(x.toInt(), y.toInt())
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only DOWN, MOVE and UP are handled; any other action returns false and does not snap the
        // view.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // These offsets between the view position and the raw pointer let MOVE keep the
                // view under the finger at the same spot it was grabbed.
                offsetX = x - event.rawX
                offsetY = y - event.rawY
                startX = x
                startY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // Clamped to the parent bounds: with a parent 1080 px wide and a container 120 px
                // wide, xMax is 960, so x stays within 0..960.
                x = min(max(0F, event.rawX + offsetX), xMax.toFloat())
                y = min(max(0F, event.rawY + offsetY), yMax.toFloat())
                // In the same example xLimit is 930, so the edge-neutral background is set only
                // while 30 < x < 930; near an edge the previous background stays until release.
                val xLimit = parentWidth - container.width - 30

                if (xLimit > x && x > 30) {
                    container.setBackgroundResource(
                        when {
                            light -> when {
                                customBtn.visibility == View.VISIBLE -> R.drawable.garmevia_ui_floating_action_buttons_dark_side_bg
                                else -> R.drawable.garmevia_ui_floating_action_buttons_dark_bg
                            }
                            else -> when {
                                customBtn.visibility == View.VISIBLE -> R.drawable.garmevia_ui_floating_action_buttons_transparent_side_bg
                                else -> R.drawable.garmevia_ui_floating_action_buttons_transparent_bg
                            }
                        }
                    )
                }
            }
            MotionEvent.ACTION_UP -> {
                // The target edge is chosen by where the finger was released, not by the view's
                // left edge. The update listener keeps passing that same raw x, so the side
                // background matches the target edge.
                val animator = if (event.rawX >= xMiddle) {
                    animate().x(xMax.toFloat()).setDuration(250).setUpdateListener {
                        setFloatingActionButtonsBg(event.rawX)
                    }
                } else {
                    animate().x(0F).setDuration(250).setUpdateListener {
                        setFloatingActionButtonsBg(event.rawX)
                    }
                }
                animator.start()
                // Compares the position that MOVE left the view in with the one recorded on DOWN,
                // allowing up to 16 px on each axis.
                val isClickEvent = abs(x - startX) <= 16 && abs(y - startY) <= 16
                if (isClickEvent) {
                    val view = container.findChildAt(event.x, event.y)
                    // A tap that lands on no button is still consumed.
                    when (view) {
                        moreBtn -> moreClickListener?.invoke(moreBtn)
                        closeBtn -> closeClickListener?.invoke(closeBtn)
                        customBtn -> customButtonClickListener?.invoke(customBtn)
                        else -> return true
                    }
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * Compact size with the custom button hidden; showCustomButton sets a taller 150 dp height
     * instead.
     */
    fun resetLayout() {
        val lp = container.layoutParams
        lp.height = dpToPx(100)
        lp.width = dpToPx(40)
        customBtn.hide()
        setFloatingActionButtonsBg()
    }

    fun showCustomButton(@DrawableRes iconId: Int) {
        val lp = container.layoutParams
        lp.height = dpToPx(150)
        lp.width = dpToPx(40)
        customBtn.setImageResource(iconId)
        customBtn.show()
        setFloatingActionButtonsBg()
    }

    fun setOnCloseClickListener(listener: (View) -> Unit) {
        this.closeClickListener = listener
    }

    fun setOnCustomButtonClickListener(listener: (View) -> Unit) {
        this.customButtonClickListener = listener
    }

    fun setOnMoreClickListener(listener: (View) -> Unit) {
        this.moreClickListener = listener
    }

    /**
     * The flag is stored at once, so the next drag already uses it, while the tinting and the
     * background refresh are posted to the view's queue and run later.
     */
    fun set(light: Boolean) {
        this.light = light
        post {
            if (light) {
                moreBtn.setColorFilter(Color.BLACK)
                closeBtn.setColorFilter(Color.BLACK)
            } else {
                moreBtn.setColorFilter(Color.WHITE)
                closeBtn.setColorFilter(Color.WHITE)
            }
            setFloatingActionButtonsBg()
        }
    }

}
