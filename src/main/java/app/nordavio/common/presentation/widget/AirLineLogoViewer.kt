/*
 * Stacks airline logo cards inside a RelativeLayout so that each card is shifted half a logo width
 * further than the one before it. setAirlinesLogo removes the old cards and inflates one card for
 * each URL.
 */
package app.nordavio.common.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.common.strings.DimenIds
import app.nordavio.databinding2.ImageCardBinding

class AirLineLogoViewer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    fun setAirlinesLogo(logoUrls: List<String>) {
        removeAllViews()
        logoUrls.forEachIndexed { index, s ->
            ImageCardBinding.inflate(inflater).apply {
                setUrl(s)
                // Applies the bound URL immediately instead of waiting for the next frame.
                executePendingBindings()
                addView(root)
                root.layoutParams.let {
                    it as LayoutParams
                    // The offset is the index times half of the airlineLogoSize dimension,
                    // truncated to an int. With a 40px size, the cards start at 0, 20 and 40.
                    it.marginStart = index * (context.resources.getDimension(DimenIds.airlineLogoSize) / 2).toInt()
                }
            }
        }
    }
}
