package app.presets

import app.common.strings.IntegerIds
import app.font.FontEntries
import app.font.FontPalette
import app.font.FontPaletteFactory
import app.font.FontSet
import app.ui.preset.PresetOptions
import app.ui.preset.UiPreset
import app.ui.text.TextAlignments
import app.ui.text.TextShadow
import app.ui.units.TextUnits

object UiPresets {
    private val palette: FontPalette = FontPaletteFactory.create(
        FontEntries.entry(IntegerIds.boldFont, FontSet.bold()),
        FontEntries.entry(IntegerIds.semiboldFont, FontSet.semibold()),
        FontEntries.entry(IntegerIds.mediumFont, FontSet.medium()),
        FontEntries.entry(IntegerIds.lightFont, FontSet.light())
    )

    fun getNeutralSmall(): UiPreset {
        return neutralSmallPreset.value
    }

    fun getNeutralMedium(): UiPreset {
        return neutralMediumPreset.value
    }

    fun getNeutralLarge(): UiPreset {
        return neutralLargePreset.value
    }

    fun getDarkSmall(): UiPreset {
        return darkSmallPreset.value
    }

    fun getDarkMedium(): UiPreset {
        return darkMediumPreset.value
    }

    fun getDarkExtraLarge(): UiPreset {
        return darkExtraLargePreset.value
    }

    fun getLightCompact(): UiPreset {
        return lightCompactPreset.value
    }

    fun getLightMedium(): UiPreset {
        return lightMediumPreset.value
    }

    fun getLightLarge(): UiPreset {
        return lightLargePreset.value
    }

    fun getLightLargeAlt(): UiPreset {
        return lightLargePresetAlt.value
    }

    fun getLightExtraLarge(): UiPreset {
        return lightExtraLargePreset.value
    }

    fun getAccentHuge(): UiPreset {
        return accentHugePreset.value
    }

    private val lightExtraLargePreset = lazy {
        buildPreset(
            family = FontSet.medium(),
            fontSize = TextUnits.sp(16),
            lineHeight = TextUnits.sp(30)
        )
    }

    private val lightLargePreset = lazy {
        buildPreset(
            family = FontSet.bold(),
            fontSize = TextUnits.sp(14),
            lineHeight = TextUnits.sp(26)
        )
    }

    private val lightLargePresetAlt = lazy {
        buildPreset(
            family = FontSet.medium(),
            fontSize = TextUnits.sp(14),
            lineHeight = TextUnits.sp(26)
        )
    }

    private val lightMediumPreset = lazy {
        buildPreset(
            family = FontSet.medium(),
            fontSize = TextUnits.sp(12),
            lineHeight = TextUnits.sp(24)
        )
    }

    private val lightCompactPreset = lazy {
        buildPreset(
            family = FontSet.medium(),
            fontSize = TextUnits.sp(12),
            lineHeight = TextUnits.sp(22)
        )
    }

    private val darkMediumPreset = lazy {
        buildPreset(
            family = FontSet.bold(),
            fontSize = TextUnits.sp(12),
            lineHeight = TextUnits.sp(24)
        )
    }

    private val darkSmallPreset = lazy {
        buildPreset(
            family = FontSet.bold(),
            fontSize = TextUnits.sp(10),
            lineHeight = TextUnits.sp(18)
        )
    }

    private val neutralMediumPreset = lazy {
        buildPreset(
            family = FontSet.semibold(),
            fontSize = TextUnits.sp(12),
            lineHeight = TextUnits.sp(24)
        )
    }

    private val neutralLargePreset = lazy {
        buildPreset(
            family = FontSet.semibold(),
            fontSize = TextUnits.sp(14),
            lineHeight = TextUnits.sp(26)
        )
    }

    private val neutralSmallPreset = lazy {
        buildPreset(
            family = FontSet.semibold(),
            fontSize = TextUnits.sp(10),
            lineHeight = TextUnits.sp(18)
        )
    }

    private val darkExtraLargePreset = lazy {
        buildPreset(
            family = FontSet.bold(),
            fontSize = TextUnits.sp(16),
            lineHeight = TextUnits.sp(30)
        )
    }

    private val accentHugePreset = lazy {
        buildPreset(
            family = FontSet.regular(),
            fontSize = TextUnits.sp(20),
            lineHeight = TextUnits.sp(32)
        )
    }

    private fun buildPreset(
        family: FontSet,
        fontSize: Long,
        lineHeight: Long
    ): UiPreset {
        val style = PresetOptions(applyShadow = false)
        val shadow = TextShadow(
            color = TextShadow.Colors.defaultColor(),
            offset = TextShadow.Offsets.defaultOffset()
        )

        return UiPreset(
            lineHeight = lineHeight,
            family = family,
            palette = palette,
            textAlign = TextAlignments.defaultAlignment(),
            fontSize = fontSize,
            options = style,
            textShadow = shadow
        )
    }
}
