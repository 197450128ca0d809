/*
 * Styles a tooltip builder as a search error: red message text on grey, padding of 8 on each side,
 * the arrow near the start edge, and the given callback as the dismiss listener.
 */
package app.tooltip

import android.content.Context
import androidx.core.content.ContextCompat
import theme.Colors
import com.skydoves.balloon.Balloon

fun Balloon.Builder.applyStyle(
    context: Context?,
    data: TooltipController.SearchTooltipErrorData,
    dismissListener: () -> Unit = { },
) {

    if (context == null) return

    setBackgroundColor(ContextCompat.getColor(context, Colors.grey50))
    setTextColor(ContextCompat.getColor(context, Colors.red))
    setText(data.msg)
    setPaddingVertical(8)
    setArrowPosition(
        if (isRtl()) {
            0.81f
        } else {
            0.19f
        }
    )
    setPaddingHorizontal(8)

    setOnBalloonDismissListener { dismissListener.invoke() }
}
