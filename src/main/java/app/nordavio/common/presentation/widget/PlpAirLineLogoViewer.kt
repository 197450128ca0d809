/*
 * Shows one, two or three airline logo URLs by inflating a data-binding layout matched to the list
 * size and adding its root as the frame's only child. Each call clears the previous content first,
 * so repeated calls replace the content rather than stack it.
 */
package app.nordavio.common.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.nordavio.databinding2.SingleTextBinding
import app.nordavio.databinding2.TextItemBinding
import app.nordavio.databinding2.TwoTextBinding

class PlpAirLineLogoViewer @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)

    fun setAirlinesLogo(logoUrls: List<String>) {
        removeAllViews()
        // A list of size zero or more than three leaves the frame empty, because the else branch
        // adds nothing after the clear.
        when (logoUrls.size) {
            3 -> {
                TextItemBinding.inflate(inflater).apply {
                    title = logoUrls[0]
                    subtitle = logoUrls[1]
                    description = logoUrls[2]
                    // executePendingBindings applies the bound values immediately instead of on
                    // the next frame, so the view is filled before it is added.
                    executePendingBindings()
                    addView(root)
                }
            }
            2 -> {
                TwoTextBinding.inflate(inflater).apply {
                    title = logoUrls[0]
                    subtitle = logoUrls[1]
                    executePendingBindings()
                    addView(root)
                }
            }
            1 -> {
                SingleTextBinding.inflate(inflater).apply {
                    title = logoUrls[0]
                    executePendingBindings()
                    addView(root)
                }
            }
            else -> {

            }
        }
    }
}
