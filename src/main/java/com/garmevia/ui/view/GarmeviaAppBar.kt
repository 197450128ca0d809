/*
 * An app bar with a back button and title that recolors itself, the status bar and the window from
 * a NavigationBar description. It can also fade in its background as an attached scroll view
 * scrolls. attach stores the scroll view and registers a scroll listener, set merges and applies a
 * NavigationBar, and refresh redraws from the stored flags only after enable has set ready. When
 * the parent is a ConstraintLayout, refresh also anchors the scroll view either to the parent top
 * or below this bar, and the merged NavigationBar is saved and restored with the view state.
 */
package com.garmevia.ui.view

import app.device.FeatureFlags
import utils.ActivityUtils
import utils.ViewUtils
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.ColorUtils
import com.garmevia.js.params.NavigationBar
import res.Ids
import res.LayoutRes

class GarmeviaAppBar: FrameLayout {
    private val toolbar: View by ViewUtils.bindView(this, Ids.toolbar)
    private val backBtn: ImageButton by ViewUtils.bindView(this, Ids.back_btn)
    private val titleTV: TextView by ViewUtils.bindView(this, Ids.title_tv)

    /**
     * Filled by set from the NavigationBar color strings and read by refresh and
     * applyScrolledColors.
     */
    private var titleColor: Int = Color.BLACK
    private var backgroundColor: Int = Color.WHITE
    private var toolbarColor: Int = Color.BLACK

    private var scrollView: View? = null
    private var scrollY: Int = 0
    private var fullscreen: Boolean = false
    private var collapseOnScroll: Boolean = false
    private var lightStatusIcons: Boolean = false
    private var transparent: Boolean = false
    private var backVisible: Boolean = false
    /**
     * Until enable is called refresh does nothing, so set and attach only record values.
     */
    private var ready = false
    private var navigationBar: NavigationBar? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, LayoutRes.garmevia_app_bar, this)
    }

    private fun setToolbarColor(color: Int) {
        titleTV.setTextColor(color)
        backBtn.setColorFilter(color)
    }

    /**
     * The toolbar is visible only when transparent is true. With lightStatusIcons set, the bar
     * goes see-through when transparent is set and can take scroll-based colors. Otherwise it
     * takes the background color and, when transparent is set, pushes the scroll view below
     * itself.
     */
    private fun refresh() {
        if (ready) {
            ViewUtils.setVisible(toolbar, transparent)
            ViewUtils.setVisible(backBtn, backVisible)
            if (lightStatusIcons) {
                setStatusBarColor(backgroundColor)
                if (transparent) {
                    setBackgroundColor(Color.TRANSPARENT)
                    anchorToParentTop()
                    setToolbarColor(titleColor)
                    if (collapseOnScroll) {
                        applyScrolledColors()
                    }
                } else {
                    anchorToParentTop()
                }
            } else {
                setBackgroundColor(backgroundColor)
                setStatusBarColor(backgroundColor)
                setToolbarColor(toolbarColor)

                if (transparent) {
                    anchorBelowHeader(backgroundColor)
                } else {
                    anchorToParentTop()
                }
            }
        }
    }

    private fun setStatusBarColor(color: Int) {
        (context as? Activity)?.let { ActivityUtils.setStatusBarColor(it, color) }
    }

    private fun updateScrollColors() {
        if (collapseOnScroll && transparent) {
            applyScrolledColors()
        }
    }

    private fun applyScrolledColors() {
        // Starts from the background color made fully opaque.
        var alpha = ColorUtils.setAlphaComponent(backgroundColor, 255)

        // Below 256 px of scroll the offset itself becomes the background alpha
        if (scrollY < 256) {
            // The mask keeps the RGB bits and puts scrollY into the alpha byte. At scrollY 64 the
            // alpha is 0x40, at 0 the bar is fully see-through, and from 256 on it stays opaque.
            alpha = alpha and ((scrollY shl 24) or 0xFFFFFF)
        }

        when {
            // Past 128 px the toolbar takes toolbarColor and the status bar titleColor; at or
            // below 128 the two are swapped.
            scrollY > 128 -> {
                setToolbarColor(toolbarColor)
                setStatusBarColor(titleColor)
            }
            else -> {
                setToolbarColor(titleColor)
                setStatusBarColor(toolbarColor)
            }
        }

        setBackgroundColor(alpha)
        setWindowColor(alpha)
    }

    private fun setWindowColor(color: Int) {
        (context as? Activity)?.let { ActivityUtils.setWindowColor(it, color) }
    }

    /**
     * ConstraintSet works by view id, so the scroll view needs an id. The constraint changes only
     * when the parent is a ConstraintLayout and a scroll view was attached.
     */
    private fun anchorToParentTop() {
        setWindowColor(if (fullscreen) Color.TRANSPARENT else backgroundColor)

        if (scrollView != null && parent is ConstraintLayout) {
            val parent = parent as ConstraintLayout

            ConstraintSet().apply {
                clone(parent)
                connect(scrollView!!.id, ConstraintSet.TOP, parent.id, ConstraintSet.TOP)
                applyTo(parent)
            }
        }
    }

    /**
     * Ties the scroll view's top to this bar's bottom, so content starts below the bar instead of
     * behind it.
     */
    private fun anchorBelowHeader(color: Int) {
        setWindowColor(color)

        if (scrollView != null && parent is ConstraintLayout) {
            val parent = parent as ConstraintLayout

            ConstraintSet().apply {
                clone(parent)
                connect(scrollView!!.id, ConstraintSet.TOP, id, ConstraintSet.BOTTOM)
                applyTo(parent)
            }
        }
    }

    /**
     * On each scroll change the scroll view's offset is copied, and the bar recolors if
     * collapseOnScroll and transparent are both set. Outside fullscreen the parent gets top
     * padding of the status bar height, which requires this view to already have a parent. A
     * NavigationBar built from statusBarBackground is used only when none has been set before.
     */
    fun attach(scrollView: View, fullscreen: Boolean, statusBarBackground: String) {
        this.scrollView = scrollView
        this.fullscreen = fullscreen

        scrollView.viewTreeObserver?.addOnScrollChangedListener {
            this.scrollY = this.scrollView!!.scrollY
            updateScrollColors()
        }

        if (!fullscreen) {
            ViewUtils.setTopPadding((parent as View), FeatureFlags.statusBarHeight())
            ViewUtils.setTopPadding(this, 0)
        }

        set(navigationBar ?: NavigationBar(background = statusBarBackground))
    }

    fun enable() {
        ready = true
        refresh()
    }

    fun setNavigationOnClickListener(listener: (View) -> Unit) {
        backBtn.setOnClickListener(listener)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            this.navigationBar = state.getNavigationBar()

            // Reapplies the restored description through set, which also calls refresh.
            navigationBar?.apply { set(this) }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Returns null when the superclass gives no state, so no NavigationBar is saved in that
        // case.
        return superState?.let { SavedState(it).apply { setNavigationBar(navigationBar) } }
    }

    /**
     * The stored bar is merged with the new one, but the fields below are applied only from the
     * incoming argument. Only its non-null fields are applied, so a null field leaves the earlier
     * value in place.
     */
    fun set(navigationBar: NavigationBar) {
        this.navigationBar = this.navigationBar?.merge(navigationBar) ?: navigationBar

        navigationBar.background?.apply {
            backgroundColor = Color.parseColor(this)
        }

        navigationBar.frontColor?.apply {
            toolbarColor = Color.parseColor(this)
        }

        navigationBar.isBackgroundTransparent?.apply {
            lightStatusIcons = this
        }

        navigationBar.changeBackgroundOnScroll?.apply {
            collapseOnScroll = this
        }

        navigationBar.frontColorWhenTransparent?.apply {
            titleColor = Color.parseColor(this)
        }

        navigationBar.title?.apply {
            titleTV.text = (this)
        }

        navigationBar.show?.apply {
            transparent = this
        }

        navigationBar.backButton?.apply {
            backVisible = this
        }

        refresh()
    }

    /**
     * Carries the merged NavigationBar through a save and restore as a parcelable next to the
     * superclass state.
     */
    class SavedState : BaseSavedState {
        private var navigationBar: NavigationBar? = null

        fun getNavigationBar(): NavigationBar? = navigationBar

        fun setNavigationBar(value: NavigationBar?) {
            navigationBar = value
        }

        constructor(superState: Parcelable) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            this.navigationBar = parcel.readParcelable(NavigationBar::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeParcelable(this.navigationBar, flags)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
