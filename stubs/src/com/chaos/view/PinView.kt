// Stand-in for the PIN entry view of com.github.ChaosLeung:PinView, which no reachable registry serves:
// a plain text field with the two setters the app calls.
package com.chaos.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var animationEnable = false

    fun setAnimationEnable(enable: Boolean) {
        animationEnable = enable
    }

    fun setItemBackground(background: Drawable?) {
        this.background = background
    }
}
