/*
 * Picks, from a set of font faces, the ones that best fit a requested weight and style. Faces
 * matching both exactly are returned at once; otherwise the search narrows to faces of the
 * requested style, or to all faces if none has it, and settles on one weight by scanning for the
 * nearest lighter and nearest heavier weights. Which direction wins depends on where the request
 * falls relative to normal and medium. Every face with the chosen weight is returned, so the
 * result can hold several faces, and it is empty only when the input is empty.
 */
package app.font

internal class FontMatcher {
    fun matchFonts(
        fonts: List<FontFace>,
        weight: FontWeight,
        style: FontStyle
    ): List<FontFace> {
        // Exact weight-and-style matches win outright, so the weight search below runs only when
        // none exist.
        val sameStyle = ArrayList<FontFace>(fonts.size)
        fonts.forEach {
            if (it.weight == weight && it.style == style) sameStyle += it
        }
        if (sameStyle.isNotEmpty()) return sameStyle

        val hasStyleInFont = ArrayList<FontFace>(fonts.size)
        fonts.forEach {
            if (it.style == style) hasStyleInFont += it
        }
        // Style is given up before weight: the fallback to all faces happens only when no face has
        // the requested style.
        val filteredByStyles = hasStyleInFont.ifEmpty { fonts }

        // For requests lighter than normal, the scan keeps the heaviest face below the request and
        // the lightest face above it, then prefers the lighter one; if every face is heavier, the
        // nearest heavier weight is used.
        if (weight < FontWeight.normal) {
            // look to lighter fonts
            var lighter: FontWeight? = null
            var heavier: FontWeight? = null
            for (font in filteredByStyles) {
                if (font.weight < weight) {
                    if (lighter == null || font.weight > lighter) lighter = font.weight
                } else if (font.weight > weight) {
                    if (heavier == null || font.weight < heavier) heavier = font.weight
                } else {
                    // An equal weight can only turn up here after falling back to all faces,
                    // because same-style exact matches have already returned; it ends the scan and
                    // is chosen in either direction.
                    lighter = font.weight
                    heavier = font.weight
                    break
                }
            }

            val weightToMatch = lighter ?: heavier
            // mapNotNull acts as a filter here; weightToMatch is null only when filteredByStyles
            // is empty, which yields an empty list.
            return filteredByStyles.mapNotNull { if (it.weight == weightToMatch) it else null }
        } else if (weight > FontWeight.medium) {
            // look to heavier fonts
            var lighter: FontWeight? = null
            var heavier: FontWeight? = null
            for (font in filteredByStyles) {
                if (font.weight < weight) {
                    if (lighter == null || font.weight > lighter) lighter = font.weight
                } else if (font.weight > weight) {
                    if (heavier == null || font.weight < heavier) heavier = font.weight
                } else {
                    lighter = font.weight
                    heavier = font.weight
                    break
                }
            }

            // Mirrors the lighter branch but prefers the nearest heavier weight for requests above
            // medium.
            val weightToMatch = heavier ?: lighter
            return filteredByStyles.mapNotNull { if (it.weight == weightToMatch) it else null }
        } else {
            // look among fonts not heavier than medium first, then among fonts not lighter than medium
            var lighter: FontWeight? = null
            var heavier: FontWeight? = null
            for (font in filteredByStyles) {
                // For requests between normal and medium inclusive, the first pass looks only at
                // faces no heavier than medium, preferring the nearest heavier one and then the
                // nearest lighter one.
                if (font.weight <= FontWeight.medium) {
                    if (font.weight < weight) {
                        if (lighter == null || font.weight > lighter) lighter = font.weight
                    } else if (font.weight > weight) {
                        if (heavier == null || font.weight < heavier) heavier = font.weight
                    } else {
                        lighter = font.weight
                        heavier = font.weight
                        break
                    }
                }
            }
            var closestFont = heavier ?: lighter
            var fontsWithSameWeight = filteredByStyles.mapNotNull {
                if (it.weight == closestFont) it else null
            }
            // This is empty only when no face is at or below medium; the second pass then looks at
            // faces at or above medium, which can never be lighter than the request, so the
            // nearest heavier weight is taken.
            if (fontsWithSameWeight.isEmpty()) {
                lighter = null
                heavier = null
                for (font in filteredByStyles) {
                    if (font.weight >= FontWeight.medium) {
                        if (font.weight < weight) {
                            if (lighter == null || font.weight > lighter) lighter = font.weight
                        } else if (font.weight > weight) {
                            if (heavier == null || font.weight < heavier) heavier = font.weight
                        } else {
                            lighter = font.weight
                            heavier = font.weight
                            break
                        }
                    }
                }
                closestFont = heavier ?: lighter
                fontsWithSameWeight = filteredByStyles.mapNotNull {
                    if (it.weight == closestFont) it else null
                }
            }
            return fontsWithSameWeight
        }
    }
}
