package app.tooltip

import android.content.Context
import android.view.View
import Vd.n_2
import Vd.p_2

/**
 * Holds only the tooltip shown last, so dismiss acts on that one alone.
 */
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

    private var balloon: n_2? = null

    /**
     * builderScope runs after the fixed settings, so the caller's calls are applied last.
     */
    private fun createBalloon(context: Context, builderScope: n_2.a_2.() -> Unit): n_2 {
        val builder = n_2.a_2(context).apply {
            Y0(8.0f)
            U0(10)
            a1(0)
            V0(3500L)
            n1(12.0f)
            o1(Int.MIN_VALUE)
            Z0(false)
            X0(p_2.FADE)
            // applyStyle also calls d1, and when builderScope uses it, that call comes after this
            // one.
            d1 { balloon = null }
            builderScope.invoke(this)
            a()
        }
        return builder.a().apply {
            // Any touch on the tooltip dismisses it without consuming the event
            G0 { _, _ ->
                P()
                false
            }
        }
    }

    /**
     * Does nothing when no tooltip is held.
     */
    fun dismiss() {
        balloon?.P()
        balloon = null
    }

    fun showAbove(

        context: Context,
        anchorView: View,
        verticalMargin: Int = 0,
        builderScope: n_2.a_2.() -> Unit,
    ) {
        val userBalloon = createBalloon(context, builderScope)
        userBalloon.I0(anchorView, verticalMargin)
        balloon = userBalloon
    }

    fun showBelow(
        context: Context,
        anchorView: View,
        horizontalMargin: Int = 0,
        builderScope: n_2.a_2.() -> Unit,
    ) {
        val userBalloon = createBalloon(context, builderScope)
        userBalloon.K0(anchorView, horizontalMargin)
        balloon = userBalloon
    }
}
