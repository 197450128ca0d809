/*
 * Reserves a bullet-wide leading margin on each line and draws a filled bullet only where a
 * bulleted paragraph starts.
 */
package text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * A bullet of the given radius, drawn in the text colour, with gapWidth between it and the text.
 */
class BulletGapSpan(private val gapWidth: Int, private val bulletRadius: Int) : LeadingMarginSpan {

    /**
     * The margin ignores first, so wrapped lines line up with the first line's text: radius 4 and
     * gap 8 give 16 px on every line.
     */
    override fun getLeadingMargin(first: Boolean): Int = 2 * bulletRadius + gapWidth

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        // Only the first line of each bulleted paragraph gets a bullet.
        if ((text as Spanned).getSpanStart(this) != start) return
        // The same paint also draws the text, so its style is saved and restored around the fill.
        val style = paint.style
        paint.style = Paint.Style.FILL
        // With dir -1 for right-to-left text, the centre sits one radius left of x.
        canvas.drawCircle(x + dir * bulletRadius.toFloat(), (top + bottom) / 2f, bulletRadius.toFloat(), paint)
        paint.style = style
    }
}
