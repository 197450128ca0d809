/*
 * Forwards to the extension functions in utils and adds margin, padding and background setters.
 */
package utils

import android.view.View
import android.view.ViewGroup

/**
 * The mini-app views' helpers in object form, for callers that pass the view.
 */
object ViewUtils {

    fun <T : View> bindView(view: View, id: Int): Lazy<T> = view.bindView(id)

    fun setVisible(view: View, visible: Boolean) = view.showIf(visible)

    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()

    fun dpToPx(dp: Int): Int = utils.dpToPx(dp)

    /**
     * Only MarginLayoutParams get the margin; reassigning them makes the view lay out again.
     */
    fun setTopMargin(view: View, px: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = px
            view.layoutParams = it
        }
    }

    fun setTopPadding(view: View, px: Int) {
        view.setPadding(view.paddingLeft, px, view.paddingRight, view.paddingBottom)
    }

    /**
     * Sides left out are set to 0, not kept: updatePadding(v, left = 8) clears the right padding.
     */
    fun updatePadding(view: View, left: Int = 0, right: Int = 0) {
        view.setPadding(left, view.paddingTop, right, view.paddingBottom)
    }

    fun clearBackground(view: View) {
        view.background = null
    }
}
