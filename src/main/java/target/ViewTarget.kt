/*
 * Wraps an ImageView as a Target that reads and sets its drawable; two targets are equal when
 * their views are equal, and the hash follows the view.
 */
package target

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ViewTarget(private val imageView: ImageView) : Target() {
    override fun getView() = imageView
    override fun getDrawable(): Drawable? = getView().drawable
    override fun setDrawable(drawable: Drawable?) {
        getView().setImageDrawable(drawable)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is ViewTarget && getView() == other.getView()
    }

    override fun hashCode() = getView().hashCode()
}
