/*
 * Animates a container's layout width between its first measured width and a narrow width that
 * fits only the icon plus padding on both sides. Both methods share savedWidth, which is captured
 * once from the measured width. They also share the collapsed flag, which decides which method may
 * run and is flipped on the frame that reaches the end value. Because collapsed starts true, only
 * collapse can run first, and each run then permits the other.
 */
package app.animation

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.strings.DimenIds
import app.nordavio.databinding2.CompositeViewHolder

class WidthAnimator(private val binding: CompositeViewHolder) {

	private var savedWidth: Int? = null
	private var collapsed: Boolean = true

	fun expand() {
		// Zero widths mean the views are not laid out yet, so nothing is animated.
		if (binding.container.width == 0 || binding.icon.width == 0) return
		if (collapsed) return
		if (savedWidth == null) savedWidth = binding.container.width

		val start = binding.icon.width + binding.root.context.resources.getDimension(DimenIds.iconPadding).toInt()*2
		val end = savedWidth ?: return
		ValueAnimator.ofInt(start, end).apply {
			duration = 500
			addUpdateListener {
				binding.container.layoutParams = binding.container.layoutParams.apply {
					width = it.animatedValue as? Int ?: width
				}
				if (it.animatedValue as? Int == savedWidth) {
					collapsed = true
				}
			}
			binding.container.layoutParams = binding.container.layoutParams.apply {
				width = savedWidth!!
			}
			binding.content.layoutParams = (binding.content.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
				wrapBehaviorInParent = 3
			}
		}.start()
	}

	fun collapse() {
		if (binding.container.width == 0 || binding.icon.width == 0) return
		if (!collapsed) return
		if (savedWidth == null) savedWidth = binding.container.width
		val start = savedWidth ?: return
		// With a 48px icon and 8.5px padding, the padding truncates to 8, so end = 48 + 16 = 64.
		val end = binding.icon.width + binding.root.context.resources.getDimension(DimenIds.iconPadding).toInt()*2
		ValueAnimator.ofInt(start, end).apply {
			duration = 500
			addUpdateListener {
				binding.container.layoutParams = binding.container.layoutParams.apply {
					width = it.animatedValue as? Int ?: width
				}
				if (it.animatedValue as? Int == end) {
					collapsed = false
				}
			}
			binding.container.layoutParams = binding.container.layoutParams.apply {
				width = start
			}
			binding.content.layoutParams = (binding.content.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
				wrapBehaviorInParent = 3
			}
		}.start()
	}
}
