/*
 * Shows a bottom tab bar built from TabBar parameters. set takes a possibly partial TabBar,
 * applies only its non-null parts (options, tab list, active tab, visibility, badges) to the
 * views, and keeps a merged copy. Tab views are BottomTabItem instances added to the LinearLayout
 * inflated at construction. Tapping a tab reports its id through tabClickListener and moves the
 * selection. The merged TabBar is parcelled on save and replayed through set on restore.
 */
package com.garmevia.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.garmevia.R
import com.garmevia.js.params.TabBar

internal class BottomTabLayout : FrameLayout {

    /**
     * Called with the tapped item's tabId before the selection highlight moves.
     */
    var tabClickListener: ((Int) -> Unit)? = null
    private val tabItems = mutableListOf<BottomTabItem>()
    private lateinit var border: View
    private lateinit var container: LinearLayout
    private var tabBar: TabBar? = null

    /**
     * Starts false, so the bar stays GONE until some TabBar sets show to true.
     */
    private var visible: Boolean = false
    private var borderVisible: Boolean = true
    /**
     * Kept across set calls, so a call that only changes badges or options still highlights the
     * tab last chosen by activeTab or by a tap.
     */
    private var selectedTabId: Int = 0
    private var tabs: Array<TabBar.Tab> = arrayOf()
    private var options: TabBar.Options = TabBar.Options()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        View.inflate(context, R.layout.garmevia_ui_bottom_tab_layout, this)
        border = findViewById<View>(R.id.border)!!
        container = findViewById<LinearLayout>(R.id.tab_layout)!!
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        when (state) {
            is SavedState -> {
                super.onRestoreInstanceState(state.superState)
                tabBar = state.tabBar
                tabBar?.let { set(it) }
            }
            else -> super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val savedState = super.onSaveInstanceState()
        savedState?.let {
            SavedState(it).also { ss ->
                ss.tabBar = tabBar
                return ss
            }
        }
        return savedState
    }

    fun set(tabBar: TabBar) {
        // The merged value is what gets parcelled, while the steps below read only the incoming
        // tabBar, so fields it leaves null keep their current effect on the views.
        this.tabBar = this.tabBar?.merge(tabBar) ?: tabBar

        // Stored before the list is rebuilt, so newly created items already get the incoming
        // options.
        tabBar.options?.let { options = it }
        tabBar.list?.let { tabs = it }
        tabBar.activeTab?.let { selectedTabId = it.toInt() }
        tabBar.show?.let { visible = it }

        tabBar.list?.let { list ->
            container.removeAllViews()
            tabItems.clear()
            // Each tab gets an equal share, so 4 tabs give 0.25 each; an empty list makes this
            // infinite, but then no item is created.
            val weight = 1F / list.size
            for (tab in list) {
                BottomTabItem.create(context, tab, object : (BottomTabItem) -> Unit {
                    override fun invoke(item: BottomTabItem) {
                        tabClickListener?.invoke(item.tabId)
                        for (tabItem in tabItems) {
                            tabItem.setState(tabItem == item)
                        }
                        selectedTabId = item.tabId
                    }
                }).also {
                    it.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        weight
                    )
                }.also { item ->
                    item.setOptions(options)
                    tabItems.add(item)
                    container.addView(item)
                }
            }
        }
        tabBar.options?.let { options ->
            for (item in tabItems) {
                item.setOptions(options)
            }
            options.background?.let { setBackgroundColor(Color.parseColor(it)) }
            options.hasBorder?.let { borderVisible = it }
            options.borderColor?.let { border.setBackgroundColor(Color.parseColor(it)) }
        }
        // Every badge is cleared first, so the incoming list replaces the old one; a badge whose
        // tabId matches no item is ignored.
        tabBar.badges?.let { badges ->
            tabItems.forEach { it.hideBadge() }
            for (badge in badges) {
                tabItems.firstOrNull { it.tabId == badge.tabId }?.setBadge(badge)
            }
        }
        visibility = if (visible) View.VISIBLE else View.GONE
        border.visibility = if (borderVisible) View.VISIBLE else View.GONE
        // Runs on every call, so only the item whose id equals selectedTabId is shown as selected,
        // or none if no id matches.
        tabItems.forEach { it.setState(it.tabId == selectedTabId) }
    }

    @SuppressLint("ParcelCreator")
    internal class SavedState : BaseSavedState {

        var tabBar: TabBar? = null

        constructor(source: Parcel) : super(source) {
            tabBar = source.readParcelable(TabBar::class.java.classLoader)
        }

        constructor(superState: Parcelable) : super(superState)

        /**
         * The tabBar is written after the base state and read back in the same order by the Parcel
         * constructor; both sides must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeParcelable(tabBar, flags)
        }

        companion object {
            @JvmField
            val CREATOR = SavedStateCreator()

            internal class SavedStateCreator : Parcelable.Creator<SavedState> {

                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
