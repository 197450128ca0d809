/*
 * Shows error tooltips above or below an anchor view, building each from shared defaults that the
 * caller's builder lambda may override. The last shown tooltip is kept in a field so dismiss() can
 * close it, and the default dismiss listener clears that field when the tooltip closes by itself,
 * for example after its auto-dismiss delay.
 */
package app.tooltip

import android.content.Context
import android.view.View
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

class TooltipController {

    enum class Section {
        ORIGIN,
        DESTINATION,
        DATE,
        ORIGIN_DESTINATION
    }

    data class SearchTooltipErrorData(
        val msg: CharSequence,
        val section: Section,
    )

    /**
     * Null when no tooltip is tracked; showAbove and showBelow overwrite it without dismissing the
     * one already held.
     */
    private var balloon: Balloon? = null

    private fun createBalloon(context: Context, builderScope: Balloon.Builder.() -> Unit): Balloon {
        val builder = Balloon.Builder(context).apply {
            setCornerRadius(8.0f)
            setArrowSize(10)
            setElevation(0)
            setAutoDismissDuration(3500L)
            setTextSize(12.0f)
            setWidth(Int.MIN_VALUE)
            setDismissWhenTouchOutside(false)
            setBalloonAnimation(BalloonAnimation.FADE)
            // applyStyle also sets the dismiss listener, and when builderScope sets it, that call
            // comes after this one.
            setOnBalloonDismissListener { balloon = null }
            // Runs after the defaults, so any setting the caller makes, including the dismiss
            // listener, takes precedence.
            builderScope.invoke(this)
            build()
        }
        return builder.build().apply {
            // Any touch on the tooltip dismisses it without consuming the event
            setOnBalloonTouchListener { _, _ ->
                dismiss()
                false
            }
        }
    }

    fun dismiss() {
        balloon?.dismiss()
        // Cleared here as well, because a dismiss listener set by builderScope would not clear it.
        balloon = null
    }

    fun showAbove(

        context: Context,
        anchorView: View,
        verticalMargin: Int = 0,
        builderScope: Balloon.Builder.() -> Unit,
    ) {
        val userBalloon = createBalloon(context, builderScope)
        userBalloon.showAlignTop(anchorView, verticalMargin)
        balloon = userBalloon
    }

    fun showBelow(
        context: Context,
        anchorView: View,
        horizontalMargin: Int = 0,
        builderScope: Balloon.Builder.() -> Unit,
    ) {
        val userBalloon = createBalloon(context, builderScope)
        userBalloon.showAlignBottom(anchorView, horizontalMargin)
        balloon = userBalloon
    }
}
