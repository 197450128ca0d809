/*
 * Shows an icon, a title and either a subtitle block or a hint, and tints the icon to show whether
 * a subtitle is present. The subtitle and hint setters both toggle which of vgContent and tvHint
 * is visible, so whichever is set last decides. Only the subtitle setter retints the icon: muted
 * when blank, iconTint otherwise. setErrorMode forces the active tint and the emphasis hint
 * colour, and turning it off restores the tint that depends on the subtitle.
 */
package app.nordavio.common.presentation.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import common.StyleableIds
import app.nordavio.databinding2.IconAndTitleBinding
import resources.ColorIds

class IconAndTitleView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    val binding = IconAndTitleBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * Replaced in readAttributes by the XML tint, or by the emphasis colour when none is given.
     */
    private var iconTint = Color.BLACK
    private var inactiveTint: Int = Color.GRAY

    var icon: Drawable? = null
        set(value) {
            field = value
            if (value != null) {
                binding.ivIcon.setImageDrawable(value)
            }
        }

    var title: String = ""
        set(value) {
            field = value
            binding.titleView.text = value
        }

    var subtitle: String = ""
        set(value) {
            field = value
            binding.subtitleView.text = value
            updateTint()
            // A non-blank subtitle shows the content group and hides the hint. A blank subtitle
            // shows the hint instead.
            binding.vgContent.visibility = if (!value.isBlank()) View.VISIBLE else View.GONE
            binding.tvHint.visibility = if (value.isBlank()) View.VISIBLE else View.GONE
        }

    var hint: String = ""
        set(value) {
            field = value
            binding.tvHint.text = value
            // This rule is the reverse of subtitle's, keyed on the hint. readAttributes sets hint
            // last, so with subtitle "A" and hint "B" the hint shows, and with both blank the
            // content group shows.
            binding.vgContent.visibility = if (value.isBlank()) View.VISIBLE else View.GONE
            binding.tvHint.visibility = if (!value.isBlank()) View.VISIBLE else View.GONE
        }

    init {
        val typed = context.theme.obtainStyledAttributes(
            attributeSet,
            StyleableIds.iconAndTitle,
            0,
            0
        )
        try {
            readAttributes(typed, context)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typed.recycle()
        }

        inactiveTint = ContextCompat.getColor(context, ColorIds.muted)
        addView(binding.root)
    }

    private fun applyInactiveTint() {
        binding.ivIcon.imageTintList = ColorStateList.valueOf(inactiveTint)
    }

    private fun applyIconTint() {
        binding.ivIcon.imageTintList = ColorStateList.valueOf(iconTint)
    }

    private fun readAttributes(typed: TypedArray, context: Context) {
        // Attributes are read in this order so that the subtitle and hint setters, which read each
        // other's views, run last.
        iconTint = typed.getColor(StyleableIds.iconAndTitleIconTint, ContextCompat.getColor(context, ColorIds.emphasis))
        icon = typed.getDrawable(StyleableIds.iconAndTitleIcon)
        title = typed.getString(StyleableIds.iconAndTitleTitle) ?: ""
        subtitle = typed.getString(StyleableIds.iconAndTitleSubtitle) ?: ""
        hint = typed.getString(StyleableIds.iconAndTitleHint) ?: ""
    }

    private fun updateTint() {
        if (subtitle.isBlank()) {
            applyInactiveTint()
        } else {
            applyIconTint()
        }
    }

    val iconView: View
        get() {
            return binding.ivIcon
        }

    /**
     * Enabling uses iconTint even when the subtitle is blank. Disabling goes back to the
     * blank-or-not rule.
     */
    fun setErrorMode(enabled: Boolean) {
        if (enabled) {
            applyIconTint()
            binding.tvHint.setTextColor(ContextCompat.getColor(getContext(), ColorIds.emphasis))
        } else {
            updateTint()
            binding.tvHint.setTextColor(ContextCompat.getColor(getContext(), ColorIds.muted))
        }
    }

}
