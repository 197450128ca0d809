/*
 * Adjusts a platform Typeface so that it looks like the requested weight and style when the chosen
 * face differs from them.
 */
package app.font

import android.graphics.Typeface
import android.os.Build

abstract class TypefaceSynthesizer {

    companion object {
        fun applySynthesis(
            synthesis: FontSynthesis,
            typeface: Any?,
            fontFace: app.font.FontFace,
            fontWeight: FontWeight,
            fontStyle: FontStyle
        ): Any? {
            // Values that are not Typeface instances are passed back unchanged.
            if (typeface !is Typeface) return typeface
            // Weight is faked only to turn a face below the bold threshold into one at or above
            // it; lighter or smaller differences are left alone.
            val shouldSynthesizeWeight = (synthesis.synthesizeWeight
                    && fontFace.weight != fontWeight
                    && fontWeight >= FontWeight.BoldThreshold
                    && fontFace.weight < FontWeight.BoldThreshold)

            val shouldSynthesizeStyle = synthesis.synthesizeStyle && fontStyle != fontFace.style

            return if (!shouldSynthesizeStyle && !shouldSynthesizeWeight) {
                typeface
            } else {
                // Below API 28, Typeface.create takes style flags, so the result can express only
                // bold and italic and not an exact weight.
                if (Build.VERSION.SDK_INT < 28) {
                    val style = typefaceStyle(
                        shouldSynthesizeWeight,
                        shouldSynthesizeStyle && (fontStyle == FontStyle.Italic)
                    )
                    Typeface.create(typeface, style)
                } else {
                    // From API 28, the exact numeric weight is used, and each trait that is not
                    // synthesized keeps the face's own value.
                    val weight = if (shouldSynthesizeWeight) {
                        fontWeight.numericValue
                    } else {
                        fontFace.weight.numericValue
                    }
                    val resultItalic = if (shouldSynthesizeStyle) {
                        fontStyle == FontStyle.Italic
                    } else {
                        fontFace.style == FontStyle.Italic
                    }
                    TypefaceBuilder.instance.synthesize(typeface, weight, resultItalic)
                }
            }
        }
    }
}
