/*
 * Holds a tab-bar configuration whose top-level fields are all nullable, so one instance can
 * describe only the parts being changed. merge lays a second partial instance over this one, and
 * the Parcelable code moves instances between Android components. Each writeToParcel writes values
 * in a fixed order, and the matching private creator reads them back in that same order. Nullable
 * values are preceded by a 0/1 presence flag. Nested Tab, Badge and Options values are written
 * inline by their own writeToParcel rather than as separate parcelables.
 */
package com.garmevia.js.params

import android.os.Parcel
import android.os.Parcelable

data class TabBar(
    val show: Boolean?,
    val activeTab: Int?,
    val list: Array<Tab>?,
    val badges: Array<Badge>?,
    val options: Options?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabBar> = TabBarCreator()
    }

    /**
     * Returns a new TabBar in which each non-null field of other replaces the value here, while
     * null fields of other keep the current value. Arrays are replaced whole, not combined:
     * merging list = [A] into list = [B, C] gives [A]. Options are merged field by field, starting
     * from an empty Options when this bar has none. So an other.options with only color set keeps
     * this bar's background.
     */
    fun merge(other: TabBar): TabBar {
        var tabBar = copy()
        other.show?.let { tabBar = tabBar.copy(show = it) }
        other.activeTab?.let { tabBar = tabBar.copy(activeTab = it) }
        other.list?.let { tabBar = tabBar.copy(list = it) }
        other.badges?.let { tabBar = tabBar.copy(badges = it) }
        other.options?.let {
            var options = tabBar.options?.copy() ?: Options()
            it.background?.let { options = options.copy(background = it) }
            it.color?.let { options = options.copy(color = it) }
            it.selectedColor?.let { options = options.copy(selectedColor = it) }
            it.hasBorder?.let { options = options.copy(hasBorder = it) }
            it.borderColor?.let { options = options.copy(borderColor = it) }
            tabBar = tabBar.copy(options = options)
        }

        return tabBar
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable value is written as a presence flag: 0 for null, or 1 followed by the value.
        // For example, show = false writes 1, 0, while show = null writes only 0.
        if (show == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (show) 1 else 0)
        }
        if (activeTab == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(activeTab)
        }
        if (list == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The size comes before the elements so the reader knows how many Tab records to
            // consume before reading the badges.
            dest.writeInt(list.size)
            list.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (badges == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(badges.size)
            badges.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (options == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            options.writeToParcel(dest, flags)
        }
    }

    data class Tab(
        val tabId: Int,
        val tabName: String,
        val tabIcon: String
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Tab> = TabCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(tabId)
            dest.writeString(tabName)
            dest.writeString(tabIcon)
        }
    }

    data class Badge(
        val tabId: Int,
        val background: String,
        val color: String,
        val value: String?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Badge> = BadgeCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(tabId)
            dest.writeString(background)
            dest.writeString(color)
            dest.writeString(value)
        }
    }

    data class Options(
        val background: String? = null,
        val color: String? = null,
        val selectedColor: String? = null,
        val hasBorder: Boolean? = null,
        val borderColor: String? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Options> = OptionsCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeString stores null strings itself, so these fields need no separate presence
            // flag, unlike the Boolean below.
            dest.writeString(background)
            dest.writeString(color)
            dest.writeString(selectedColor)
            if (hasBorder == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if (hasBorder) 1 else 0)
            }
            dest.writeString(borderColor)
        }
    }

    private class TabCreator : Parcelable.Creator<Tab> {
        override fun createFromParcel(parcel: Parcel): Tab {
            // Fields are read in the order Tab.writeToParcel writes them. Named arguments are
            // evaluated in the order written, so reordering them would misread the parcel. tabName
            // and tabIcon must be non-null, or the !! throws.
            return Tab(
                tabId = parcel.readInt(),
                tabName = parcel.readString()!!,
                tabIcon = parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Tab?>(size)
    }

    private class BadgeCreator : Parcelable.Creator<Badge> {
        override fun createFromParcel(parcel: Parcel): Badge {
            // value is read without !! because Badge.writeToParcel may write it as null.
            return Badge(
                tabId = parcel.readInt(),
                background = parcel.readString()!!,
                color = parcel.readString()!!,
                value = parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Badge?>(size)
    }

    private class OptionsCreator : Parcelable.Creator<Options> {
        override fun createFromParcel(parcel: Parcel): Options {
            // For hasBorder, the presence flag is read first and the second int only when the flag
            // is non-zero. This matches the 0 or 1,value layout written by Options.writeToParcel.
            return Options(
                background = parcel.readString(),
                color = parcel.readString(),
                selectedColor = parcel.readString(),
                hasBorder = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                borderColor = parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Options?>(size)
    }

    private class TabBarCreator : Parcelable.Creator<TabBar> {
        override fun createFromParcel(parcel: Parcel): TabBar {
            // Each read consumes values in the exact sequence TabBar.writeToParcel produced them,
            // so adding a field means changing both methods at the same position.
            val show = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val activeTab = if (parcel.readInt() == 0) null else parcel.readInt()
            // Array's init lambda runs once per index in order, so each call reads the next Tab
            // record from the parcel.
            val tabList = if (parcel.readInt() == 0) null
            else Array(parcel.readInt()) { Tab.CREATOR.createFromParcel(parcel) }
            val badgeList = if (parcel.readInt() == 0) null
            else Array(parcel.readInt()) { Badge.CREATOR.createFromParcel(parcel) }
            val options = if (parcel.readInt() == 0) null else Options.CREATOR.createFromParcel(parcel)
            return TabBar(
                show = show,
                activeTab = activeTab,
                list = tabList,
                badges = badgeList,
                options = options
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TabBar?>(size)
    }
}
