/*
 * Applies a ColorPair to a text view: its textColor colors the text, and its backgroundTint
 * becomes a single-color background tint.
 */
@file:JvmName("ColorBindingKt")

package app.common.visibility

import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatTextView
import app.tooltip.AirlineColors

fun AppCompatTextView.bindTextAndTint(color: AirlineColors.ColorPair) {
    setTextColor(color.textColor)
    backgroundTintList = ColorStateList.valueOf(color.backgroundTint)
}
