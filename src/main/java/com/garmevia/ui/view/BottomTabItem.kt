/*
 * A single tab of a bottom tab bar, inflated from a layout whose root is this class and filled
 * from a TabBar.Tab by the companion create method. The owner then calls setOptions to choose
 * colors, setState to apply the active or inactive ones, and setBadge or hideBadge for the badge
 * dot or counter.
 */
package com.garmevia.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.garmevia.js.params.TabBar
import com.squareup.picasso.Picasso
import res.Ids
import res.LayoutRes

class BottomTabItem: LinearLayout {

    /**
     * Copied from the tab in bind; it can be read outside but is only set here.
     */
    var tabId: Int = 0
        private set

    private var icon: ImageView? = null
    private var title: TextView? = null
    private var badgeDot: View? = null
    private var badgeText: TextView? = null

    private var activeColor = Color.BLACK
    private var inactiveColor = Color.GRAY

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun applyInactiveColors() {
        title?.setTextColor(inactiveColor)
        icon?.setColorFilter(inactiveColor)
    }

    private fun applyActiveColors() {
        title?.setTextColor(activeColor)
        icon?.setColorFilter(activeColor)
    }

    private fun bind(tab: TabBar.Tab, onClick: (BottomTabItem) -> Unit) {
        this.tabId = tab.tabId

        icon = findViewById(Ids.tab_icon)
        title = findViewById(Ids.tab_title)
        badgeDot = findViewById(Ids.tab_badge_dot)
        badgeText = findViewById(Ids.tab_badge_text)

        // Weight 1 with wrap_content lets sibling tabs in a horizontal LinearLayout share the
        // spare width equally.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f)

        title?.text = tab.tabName

        // The clicked view is always this item, so the cast holds and onClick receives the tab
        // itself.
        setOnClickListener { onClick(it as BottomTabItem) }

        if(tab.tabIcon.isNotEmpty()) {
            Picasso.get().load(tab.tabIcon).into(icon)
        }
    }

    fun hideBadge() {
        badgeDot?.isVisible = false
        badgeText?.isVisible = false
    }

    fun setBadge(badge: TabBar.Badge) {
        // A null or empty value shows only the dot, tinted with the badge background. Any other
        // value shows the text badge with that value, background tint and text color.
        // Color.parseColor throws for a string it cannot parse.
        if(badge.value.isNullOrEmpty()) {
            badgeDot?.isVisible = true
            badgeText?.isVisible = false

            badgeDot?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(badge.background));
        } else {
            badgeDot?.isVisible = false
            badgeText?.isVisible = true

            badgeText?.let { text ->
                text.backgroundTintList = ColorStateList.valueOf(Color.parseColor(badge.background))
                text.setTextColor(Color.parseColor(badge.color))
                text.text = badge.value
            }
        }
    }

    /**
     * Only stores the colors; they appear on screen after the next setState call.
     */
    fun setOptions(options: TabBar.Options) {
        options.color?.let { inactiveColor = Color.parseColor(it) }
        options.selectedColor?.let { activeColor = Color.parseColor(it) }
    }

    fun setState(active: Boolean) {
        if(active) applyActiveColors()
        else applyInactiveColors()
    }

    companion object {
        /**
         * Inflates with no parent, so the layout root gets no params and bind supplies them; the
         * cast fails if the layout root is not a BottomTabItem.
         */
        fun create(context: Context, tab: TabBar.Tab, onClick: (BottomTabItem) -> Unit): BottomTabItem {
            return LayoutInflater.from(context).inflate(LayoutRes.ab_nav_tab_item, null).let {
                (it as BottomTabItem).apply {
                    bind(tab, onClick)
                }
            }
        }
    }
}
