package app.tooltip

import android.content.Context
import androidx.core.content.ContextCompat
import theme.Colors
import Vd.n_2

fun n_2.a_2.applyStyle(
    context: Context?,
    data: TooltipController.SearchTooltipErrorData,
    dismissListener: () -> Unit = { },
) {

    // With no context, nothing is applied.
    if (context == null) return

    W0(ContextCompat.getColor(context, Colors.grey50))
    m1(ContextCompat.getColor(context, Colors.red))
    l1(data.msg)
    j1(8)
    // The RTL value mirrors the LTR one: 0.81 = 1 − 0.19.
    S0(
        if (isRtl()) {
            0.81f
        } else {
            0.19f
        }
    )
    f1(8)

    d1 { dismissListener.invoke() }
}
