/*
 * Supplies a fixed set of Compose text styles that share one font family and differ only in
 * weight, font size and line height. Each style lives in a private lazy delegate, so buildPreset
 * runs on first access and every later read returns that same TextStyle instance. Getter
 * functions, renamed properties and role-named accessors all read these delegates, so several
 * public names return one identical style: headingText, amountStyle and getDarkExtraLarge all
 * return the darkExtraLarge instance. None of the styles sets a color, so color comes from
 * whatever the caller merges in.
 */
package app.presets

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import app.common.strings.IntegerIds
import app.ui.units.TextUnits

object UiPresets {
    /**
     * Points at the object itself, so code that reads instance reaches the same singleton as code
     * that names UiPresets directly.
     */
    val instance = this

    /**
     * Maps each of four weights to its own font resource, and a style's fontWeight picks among
     * them. No Normal-weight font is listed, so the font used for accentHuge is whichever of these
     * four Compose's weight matching selects.
     */
    private val palette: FontFamily = FontFamily(
        Font(IntegerIds.boldFont, FontWeight.Bold),
        Font(IntegerIds.semiboldFont, FontWeight.SemiBold),
        Font(IntegerIds.mediumFont, FontWeight.Medium),
        Font(IntegerIds.lightFont, FontWeight.Light)
    )

    fun getNeutralSmall(): TextStyle {
        return neutralSmallPreset.value
    }

    fun getNeutralMedium(): TextStyle {
        return neutralMediumPreset.value
    }

    fun getNeutralLarge(): TextStyle {
        return neutralLargePreset.value
    }

    fun getDarkSmall(): TextStyle {
        return darkSmallPreset.value
    }

    fun getDarkMedium(): TextStyle {
        return darkMediumPreset.value
    }

    fun getDarkExtraLarge(): TextStyle {
        return darkExtraLargePreset.value
    }

    fun getLightCompact(): TextStyle {
        return lightCompactPreset.value
    }

    fun getLightMedium(): TextStyle {
        return lightMediumPreset.value
    }

    fun getLightLarge(): TextStyle {
        return lightLargePreset.value
    }

    fun getLightLargeAlt(): TextStyle {
        return lightLargePresetAlt.value
    }

    fun getLightExtraLarge(): TextStyle {
        return lightExtraLargePreset.value
    }

    fun getAccentHuge(): TextStyle {
        return accentHugePreset.value
    }

    /**
     * Kotlin's lazy defaults to synchronized initialization, so concurrent first reads still build
     * this style only once; the same holds for every preset below.
     */
    private val lightExtraLargePreset = lazy {
        buildPreset(
            family = FontWeight.Medium,
            fontSize = TextUnits.sp(16),
            lineHeight = TextUnits.sp(30)
        )
    }

    private val lightLargePreset = lazy {
        buildPreset(
            family = FontWeight.Bold,
            fontSize = TextUnits.sp(14),
            lineHeight = TextUnits.sp(26)
        )
    }

    private val lightLargePresetAlt = lazy {
        buildPreset(
            family = FontWeight.Medium,
            fontSize = TextUnits.sp(14),
            lineHeight = TextUnits.sp(26)
        )
    }

    private val lightMediumPreset = lazy {
        buildPreset(
            family = FontWeight.Medium,
            fontSize = TextUnits.sp(12),
            lineHeight = TextUnits.sp(24)
        )
    }

    private val lightCompactPreset = lazy {
        buildPreset(
            family = FontWeight.Medium,
            fontSize = TextUnits.sp(12),
            lineHeight = TextUnits.sp(22)
        )
    }

    private val darkMediumPreset = lazy {
        buildPreset(
            family = FontWeight.Bold,
            fontSize = TextUnits.sp(12),
            lineHeight = TextUnits.sp(24)
        )
    }

    private val darkSmallPreset = lazy {
        buildPreset(
            family = FontWeight.Bold,
            fontSize = TextUnits.sp(10),
            lineHeight = TextUnits.sp(18)
        )
    }

    private val neutralMediumPreset = lazy {
        buildPreset(
            family = FontWeight.SemiBold,
            fontSize = TextUnits.sp(12),
            lineHeight = TextUnits.sp(24)
        )
    }

    private val neutralLargePreset = lazy {
        buildPreset(
            family = FontWeight.SemiBold,
            fontSize = TextUnits.sp(14),
            lineHeight = TextUnits.sp(26)
        )
    }

    private val neutralSmallPreset = lazy {
        buildPreset(
            family = FontWeight.SemiBold,
            fontSize = TextUnits.sp(10),
            lineHeight = TextUnits.sp(18)
        )
    }

    private val darkExtraLargePreset = lazy {
        buildPreset(
            family = FontWeight.Bold,
            fontSize = TextUnits.sp(16),
            lineHeight = TextUnits.sp(30)
        )
    }

    /**
     * The largest preset, 20 sp text on a 32 sp line, and the only one that asks for
     * FontWeight.Normal.
     */
    private val accentHugePreset = lazy {
        buildPreset(
            family = FontWeight.Normal,
            fontSize = TextUnits.sp(20),
            lineHeight = TextUnits.sp(32)
        )
    }

    /**
     * JvmName is needed because the default getter of darkSmall would compile to getDarkSmall(),
     * which clashes with the function of that name above. The renamed getter lets both exist while
     * returning the same style, and the same applies to the five annotated properties below.
     */
    @get:JvmName("darkSmallStyle")
    val darkSmall: TextStyle get() = darkSmallPreset.value

    @get:JvmName("darkMediumStyle")
    val darkMedium: TextStyle get() = darkMediumPreset.value

    @get:JvmName("lightCompactStyle")
    val lightCompact: TextStyle get() = lightCompactPreset.value

    @get:JvmName("lightLargeStyle")
    val lightLarge: TextStyle get() = lightLargePreset.value

    @get:JvmName("lightLargeAltStyle")
    val lightLargeAlt: TextStyle get() = lightLargePresetAlt.value

    @get:JvmName("accentHugeStyle")
    val accentHuge: TextStyle get() = accentHugePreset.value

    /**
     * These property names have no matching get function, so their getters need no renaming.
     * actionStyle shares lightLargeAlt's instance, and captionStyle shares lightMedium's.
     */
    val actionStyle: TextStyle get() = lightLargePresetAlt.value

    val captionStyle: TextStyle get() = lightMediumPreset.value

    val amountStyle: TextStyle get() = darkExtraLargePreset.value

    val typeStyle: TextStyle get() = neutralLargePreset.value

    /**
     * Role-named accessors are further aliases: bodyText equals captionStyle, buttonText equals
     * lightLarge, and originText and destinationText both return the neutralLarge instance.
     * Changing one preset therefore changes every alias that reads it.
     */
    fun headingText(): TextStyle = darkExtraLargePreset.value

    fun bodyText(): TextStyle = lightMediumPreset.value

    fun buttonText(): TextStyle = lightLargePreset.value

    fun warningText(): TextStyle = lightCompactPreset.value

    fun captionText(): TextStyle = neutralSmallPreset.value

    fun originText(): TextStyle = neutralLargePreset.value

    fun destinationText(): TextStyle = neutralLargePreset.value

    /**
     * The family parameter carries a weight, not a family. The family is always palette, so every
     * preset differs only in the three values passed here.
     */
    private fun buildPreset(
        family: FontWeight,
        fontSize: TextUnit,
        lineHeight: TextUnit
    ): TextStyle {
        return TextStyle(
            fontFamily = palette,
            fontWeight = family,
            fontSize = fontSize,
            lineHeight = lineHeight
        )
    }
}
