/*
 * Applies size as a text appearance style and turns off font padding.
 */
package app.tooltip

import android.widget.TextView
import androidx.core.widget.TextViewCompat

fun TextView.applyTextSize(size: Int) {
    TextViewCompat.setTextAppearance(this, size)
    includeFontPadding = false
}
