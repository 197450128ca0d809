/*
 * Holds optional navigation-bar settings, where null means "not specified", and lets a newer set
 * override an older one field by field through merge. It also carries the settings across an
 * Android Parcel. writeToParcel and createFromParcel must handle the fields in the same order.
 * Each nullable Boolean is stored as a presence int, followed by a value int only when the Boolean
 * is non-null.
 */
package com.garmevia.js.params

import android.os.Parcel
import android.os.Parcelable

data class NavigationBar(
    val title: String?  = null,
    val backButton: Boolean? = null,
    val background: String? = null,
    val frontColor: String? = null,
    val show: Boolean? = null,
    val isBackgroundTransparent: Boolean? = null,
    val frontColorWhenTransparent: String? = null,
    val changeBackgroundOnScroll: Boolean? = null,
) : Parcelable {
    /**
     * Each non-null field of the argument wins, and each null one keeps the receiver's value. For
     * example, receiver (title "A", show true) merged with argument (title null, show false) gives
     * title "A", show false. Because of this, an argument can never clear a field back to null.
     */
    fun merge(navigationBar: NavigationBar): NavigationBar = copy(
        title = navigationBar.title ?: title,
        backButton = navigationBar.backButton ?: backButton,
        background = navigationBar.background ?: background,
        frontColor = navigationBar.frontColor ?: frontColor,
        show = navigationBar.show ?: show,
        isBackgroundTransparent = navigationBar.isBackgroundTransparent ?: isBackgroundTransparent,
        frontColorWhenTransparent = navigationBar.frontColorWhenTransparent ?: frontColorWhenTransparent,
        changeBackgroundOnScroll = navigationBar.changeBackgroundOnScroll ?: changeBackgroundOnScroll
    )

    companion object CREATOR : Parcelable.Creator<NavigationBar> {
        override fun createFromParcel(parcel: Parcel): NavigationBar {
            return NavigationBar(
                title = parcel.readString(),
                backButton = when (parcel.readInt()) {
                    // A marker of 0 means the Boolean was null and no value int follows. Any other
                    // marker makes the next int the value, so the reads here must stay in the
                    // exact order writeToParcel uses.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                background = parcel.readString(),
                frontColor = parcel.readString(),
                show = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                isBackgroundTransparent = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                frontColorWhenTransparent = parcel.readString(),
                changeBackgroundOnScroll = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
            )
        }

        override fun newArray(size: Int): Array<NavigationBar?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is title, backButton, background, frontColor, show, isBackgroundTransparent,
     * frontColorWhenTransparent, changeBackgroundOnScroll. Any change here needs the same change
     * in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        when (backButton) {
            // A null Boolean takes one int (0). A present one takes two, so false is written as 1,
            // 0 and true as 1, 1.
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (backButton) 1 else 0)
            }
        }
        dest.writeString(background)
        dest.writeString(frontColor)
        when (show) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (show) 1 else 0)
            }
        }
        when (isBackgroundTransparent) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (isBackgroundTransparent) 1 else 0)
            }
        }
        dest.writeString(frontColorWhenTransparent)
        when (changeBackgroundOnScroll) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (changeBackgroundOnScroll) 1 else 0)
            }
        }
    }
}
