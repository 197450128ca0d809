/*
 * A compact bar of three image buttons (more, an optional custom one, and close) inside a
 * container. setStyle switches the bar between four visual styles, changing its sizes, dividers,
 * backgrounds and icon tints. Each style first writes pixel sizes into the barHeight, buttonSize
 * and width fields. updateLayout then copies those fields into the layout params of this view, the
 * container and each button. Because the container width depends on whether the custom button is
 * visible, hideCustomButton and setCustomButtonIcon also rerun updateLayout, and click handlers
 * arrive as lambdas wrapped into listeners on the matching buttons.
 */
package com.garmevia.ui.view

import utils.ViewUtils
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import res.Colors
import res.DrawableRes
import res.Ids
import res.LayoutRes

internal class ActionButtonsView: FrameLayout {

    /**
     * Set by setStyle; the default style reads it to pick the container's light or dark
     * background.
     */
    private var light: Boolean = false

    private val moreBtn: ImageView by ViewUtils.bindView(this, Ids.more_btn)
    private val closeBtn: ImageView by ViewUtils.bindView(this, Ids.close_btn)
    private val customBtn: ImageView by ViewUtils.bindView(this, Ids.custom_btn)
    private val divider: View by ViewUtils.bindView(this, Ids.divider)
    private val dividerCustomBtn: View by ViewUtils.bindView(this, Ids.divider_custom_btn)
    private val container: LinearLayout by ViewUtils.bindView(this, Ids.container)

    private var moreListener: ((View) -> Unit)? = null
    private var closeListener: ((View) -> Unit)? = null
    private var customListener: ((View) -> Unit)? = null

    /**
     * Kept so that calling setStyle with only the light flag reapplies the last chosen style.
     */
    private var currentStyle: String = "default"

    /**
     * Pixel sizes written by the set*Sizes methods and applied by updateLayout; the initial values
     * match the default style.
     */
    private var barHeight = ViewUtils.dpToPx(48)
    private var buttonSize = ViewUtils.dpToPx(32)
    private var expandedWidth = ViewUtils.dpToPx(128)
    private var collapsedWidth = ViewUtils.dpToPx(84)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout()
    }

    private fun setDefaultSizes() {
        barHeight = ViewUtils.dpToPx(48)
        buttonSize = ViewUtils.dpToPx(32)
        collapsedWidth = ViewUtils.dpToPx(84)
        expandedWidth = ViewUtils.dpToPx(128)
    }

    private fun setStyle1Sizes() {
        barHeight = ViewUtils.dpToPx(72)
        buttonSize = ViewUtils.dpToPx(40)
        collapsedWidth = ViewUtils.dpToPx(88)
        expandedWidth = ViewUtils.dpToPx(136)
    }

    private fun setStyle2Sizes() {
        barHeight = ViewUtils.dpToPx(48)
        buttonSize = ViewUtils.dpToPx(24)
        collapsedWidth = ViewUtils.dpToPx(60)
        expandedWidth = ViewUtils.dpToPx(96)
    }

    private fun setStyle3Sizes() {
        barHeight = ViewUtils.dpToPx(48)
        buttonSize = ViewUtils.dpToPx(40)
        collapsedWidth = ViewUtils.dpToPx(88)
        expandedWidth = ViewUtils.dpToPx(136)
    }

    private fun setButtonPadding(padding: Int) {
        moreBtn.setPadding(padding, padding, padding, padding)
        customBtn.setPadding(padding, padding, padding, padding)
        closeBtn.setPadding(padding, padding, padding, padding)
    }

    /**
     * Writes width and height into the view's existing layout params, so the view must already
     * have them, as views inflated from a layout do.
     */
    private fun setViewSize(view: View, px: Int) {
        val params = view.layoutParams
        params.width = px
        params.height = px
    }

    /**
     * Thin dividers are 1dp lines with a divider color, while the medium and wide variants clear
     * the background so their 8dp or 12dp width is empty spacing.
     */
    private fun setThinDividers() {
        divider.layoutParams.width = ViewUtils.dpToPx(1)
        dividerCustomBtn.layoutParams.width = ViewUtils.dpToPx(1)
        divider.setBackgroundResource(Colors.ab_nav_bar_divider)
        dividerCustomBtn.setBackgroundResource(Colors.ab_nav_bar_divider)
    }

    private fun setMediumDividers() {
        divider.layoutParams.width = ViewUtils.dpToPx(8)
        dividerCustomBtn.layoutParams.width = ViewUtils.dpToPx(8)
        divider.setBackgroundResource(0)
        dividerCustomBtn.setBackgroundResource(0)
    }

    private fun setWideDividers() {
        divider.layoutParams.width = ViewUtils.dpToPx(12)
        dividerCustomBtn.layoutParams.width = ViewUtils.dpToPx(12)
        divider.setBackgroundResource(0)
        dividerCustomBtn.setBackgroundResource(0)
    }

    /**
     * Only the more and close icons are tinted; the custom button's icon keeps its own colors.
     * With light true lightColor is used, so the default style gives black icons on light and
     * white on dark.
     */
    private fun setIconColors(light: Boolean, lightColor: Int, darkColor: Int) {
        if (light) {
            moreBtn.setColorFilter(lightColor)
            closeBtn.setColorFilter(lightColor)
        } else {
            moreBtn.setColorFilter(darkColor)
            closeBtn.setColorFilter(darkColor)
        }
    }

    /**
     * The style defaults to the last stored one, so setStyle(true) switches to the light variant
     * of the current style. The work is posted to the view's message queue and runs after this
     * call returns, and any string other than the three named styles falls to the default branch.
     */
    fun setStyle(light: Boolean, style: String = currentStyle) {
        this.light = light
        this.currentStyle = (style)

        post {
            when (style) {
                "style_1" -> {
                    setStyle1Sizes()
                    setMediumDividers()
                    container.setBackgroundResource(0)
                    moreBtn.setBackgroundResource(DrawableRes.ab_nav_btn_circle_transparent_bg)
                    closeBtn.setBackgroundResource(DrawableRes.ab_nav_btn_circle_transparent_bg)
                    customBtn.setBackgroundResource(DrawableRes.ab_nav_btn_circle_transparent_bg)
                    moreBtn.setImageResource(DrawableRes.ab_nav_ic_more_dots_in_circle)
                    closeBtn.setImageResource(DrawableRes.ab_nav_ic_x_in_circle)
                    setButtonPadding(ViewUtils.dpToPx(10))
                    setIconColors(light, Color.BLACK, Color.BLACK)
                    ViewUtils.updatePadding(container, left = ViewUtils.dpToPx(4), right = ViewUtils.dpToPx(4))
                    updateLayout()
                    // Leaves the posted block here, so style_1 keeps its 4dp side padding and has
                    // already applied its layout.
                    return@post
                }

                "style_2" -> {
                    setStyle2Sizes()
                    setWideDividers()

                    moreBtn.setBackgroundResource(DrawableRes.ab_nav_btn_square_bg)
                    closeBtn.setBackgroundResource(DrawableRes.ab_nav_btn_square_bg)
                    customBtn.setBackgroundResource(DrawableRes.ab_nav_btn_square_bg)

                    moreBtn.setImageResource(DrawableRes.ab_nav_ic_more_dots_in_square)
                    closeBtn.setImageResource(DrawableRes.ab_nav_ic_x_in_square)

                    container.setBackgroundColor(0)
                    setButtonPadding(ViewUtils.dpToPx(0))

                    // Light and dark get the same fixed color, so the light flag does not change
                    // the icons in this style.
                    setIconColors(light, Color.parseColor("#3F3D44"), Color.parseColor("#3F3D44"))
                }

                "style_3" -> {
                    setStyle3Sizes()
                    setMediumDividers()
                    moreBtn.setBackgroundResource(DrawableRes.ab_nav_btn_square_bg)
                    closeBtn.setBackgroundResource(DrawableRes.ab_nav_btn_square_bg)
                    customBtn.setBackgroundResource(DrawableRes.ab_nav_btn_square_bg)
                    moreBtn.setImageResource(DrawableRes.ab_nav_ic_more_dots_in_circle)
                    closeBtn.setImageResource(DrawableRes.ab_nav_ic_x_in_circle)
                    container.setBackgroundColor(0)
                    setButtonPadding(ViewUtils.dpToPx(10))
                    setIconColors(light, Color.BLACK, Color.BLACK)
                }

                else -> {
                    setDefaultSizes()
                    setThinDividers()
                    ViewUtils.clearBackground(moreBtn)
                    ViewUtils.clearBackground(closeBtn)
                    ViewUtils.clearBackground(customBtn)
                    moreBtn.setImageResource(DrawableRes.ab_nav_ic_button_more)
                    closeBtn.setImageResource(DrawableRes.ab_nav_ic_button_close)
                    // Reads the field rather than the parameter; both hold the same value because
                    // setStyle stored it before posting.
                    container.setBackgroundResource(if (this.light) {
                        DrawableRes.ab_nav_btn_bg_light
                    } else {
                        DrawableRes.ab_nav_btn_bg_black
                    })
                    setButtonPadding(ViewUtils.dpToPx(3))
                    setIconColors(light, Color.BLACK, Color.WHITE)
                }
            }

            // Container padding falls back to the helper's defaults for every style but style_1
            ViewUtils.updatePadding(container)
            updateLayout()
        }
    }

    /**
     * Bar height, container size and button sizes come from the fields last set by a style. For
     * example, the default style gives a 48dp bar, 32dp buttons, and a container 128dp wide with
     * the custom button visible or 84dp when hidden. This view must already have layout params, as
     * it does once added to a parent.
     */
    private fun updateLayout() {
        layoutParams.height = barHeight

        container.layoutParams.apply {
            height = buttonSize
            width = if (customBtn.isVisible) {
                expandedWidth
            } else {
                collapsedWidth
            }
        }

        setViewSize(moreBtn, buttonSize)
        setViewSize(customBtn, buttonSize)
        setViewSize(closeBtn, buttonSize)
    }

    private fun inflateLayout() {
        inflate(context, LayoutRes.action_buttons, this)
    }

    /**
     * Hiding the custom button and its divider makes the updateLayout call below pick
     * collapsedWidth for the container.
     */
    fun hideCustomButton() {
        ViewUtils.hide(customBtn)
        ViewUtils.hide(dividerCustomBtn)
        updateLayout()
    }

    fun setCustomButtonIcon(drawableResId: Int) {
        customBtn.setImageResource(drawableResId)
        ViewUtils.show(customBtn)
        ViewUtils.show(dividerCustomBtn)
        updateLayout()
    }

    /**
     * The lambda is stored and wrapped in a View.OnClickListener that passes the clicked button
     * on, and a later call replaces the earlier handler. The custom and more buttons use the same
     * pattern.
     */
    fun setOnCloseClickListener(listener: (View) -> Unit) {
        closeListener = listener
        closeBtn.setOnClickListener(closeListener?.let { l -> View.OnClickListener { l(it) } })
    }

    fun setOnCustomButtonClickListener(listener: (View) -> Unit) {
        customListener = listener
        customBtn.setOnClickListener(customListener?.let { l -> View.OnClickListener { l(it) } })
    }

    fun setOnMoreClickListener(listener: (View) -> Unit) {
        moreListener = listener
        moreBtn.setOnClickListener(moreListener?.let { l -> View.OnClickListener { l(it) } })
    }
}
