/*
 * Applies a font resource to text, faking bold or italic when the new face lacks a style the paint
 * already had. Drawing and measuring share one routine.
 */
package app.nordavio.common.presentation.helper

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import androidx.core.content.res.ResourcesCompat
import app.common.strings.IntegerIds

class TypefaceSpan: android.text.style.TypefaceSpan {

    private lateinit var newTypeface: Typeface
    constructor(family: String?) : super(family)
    /**
     * Only this constructor sets newTypeface, and !! throws if the font resource does not resolve.
     */
    constructor(context: Context, fontId: FontWeight) : this(null as String?) {
        newTypeface = ResourcesCompat.getFont(context, fontId.font)!!
    }

    private fun applyTypeface(paint: Paint, tf: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // Holds the style bits the old paint had but tf lacks. An old BOLD_ITALIC paint with a
        // BOLD tf gives ITALIC, so only the skew is added.
        val fake = oldStyle and tf.style.inv()
        if ((fake and Typeface.BOLD) != 0) {
            paint.isFakeBoldText = true
        }

        if ((fake and Typeface.ITALIC) != 0) {
            paint.textSkewX = -0.25f
        }

        paint.typeface = tf
    }

    override fun updateDrawState(ds: TextPaint) = applyTypeface(ds, newTypeface)
    override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint, newTypeface)

    enum class FontWeight(val font: Int) {
        REGULAR(IntegerIds.fontRegular),
        MEDIUM(IntegerIds.fontMedium),
        BOLD(IntegerIds.fontBold)
    }
}
