/*
 * Copies a text style onto the receiver, which exposes textSize, typeface, textLocale,
 * letterSpacing, flags and hinting, and returns the part of the style that was not applied there.
 * applyTextStyle sets size, typeface, locale, font features, scale, skew and letter spacing, and
 * passes further style values to the receiver's d, c, f, g and e. createFallbackStyle then packs
 * any remaining letter spacing, decoration or baseline shift into a new style, or returns null
 * when none remains. applyPlatformFlags is separate: it toggles the subpixel and linear flags and
 * hinting from a motion value.
 */
package app.text.style

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import D0.B_2
import D0.w_2
import Df.r_2
import G0.g_2
import H0.a_2
import H0.e_2
import J0.p_2
import J0.t_2
import K0.x_2
import K0.z_2
import c0.l_2
import d0.t0_2
import y0.A_2

fun g_2.applyTextStyle(
    style: A_2,
    createTypeface: r_2,
    density: K0.e_2,
    isNestedStyle: Boolean,
): A_2? {
    when {
        // For the z_2.b.b() unit the value is converted through density.c1 and replaces textSize.
        // The second unit multiplies the current size instead, so 1.5 applied to 20 gives 30. Any
        // other unit leaves textSize unchanged.
        z_2.g(x_2.g(style.k()), z_2.b.b()) -> {
            textSize = density.c1(style.k())
        }

        z_2.g(x_2.g(style.k()), z_2.b.a()) -> {
            textSize *= x_2.h(style.k())
        }
    }
    // The typeface is rebuilt only when i(), l() or n() is set. Absent values fall back to the
    // defaults shown, and the result of createTypeface is cast to Typeface.
    if (style.hasFontProperties()) {
        typeface = createTypeface.invoke(
            style.i(),
            style.n() ?: B_2.b.d(),
            w_2.c(style.l()?.i() ?: w_2.b.b()),
            D0.x_2.e(style.m()?.m() ?: D0.x_2.b.a())
        ) as Typeface
    }

    val newLocaleList = style.p()
    // A null list, or one equal to F0.i_2.c.a(), leaves the locale as it is. From Android N the
    // whole list goes to e_2.a.b. Older versions take only the first entry, or F0.h_2.b.a() when
    // the list is empty, converted by a_2.a.
    if (newLocaleList != null && newLocaleList != F0.i_2.c.a()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            e_2.a.b(this, newLocaleList)
        } else {
            textLocale = newLocaleList.let { localeList ->
                when {
                    localeList.isEmpty() -> F0.h_2.b.a()
                    else -> localeList.b(0)
                }.let { a_2.a(it) }
            }
        }
    }

    val fontFeatureSettings = style.j()
    // Null and empty strings are skipped, so an empty value never clears settings already on the
    // receiver.
    if (fontFeatureSettings != null && fontFeatureSettings != "") {
        this.fontFeatureSettings = fontFeatureSettings
    }

    val textGeometricTransform = style.u()
    if (textGeometricTransform != null && textGeometricTransform !=
        p_2.c.a()
    ) {
        // Scale is multiplied and skew is added, so both compound with the receiver's current
        // values; for example, 1.2 applied to a scale of 0.5 gives 0.6.
        textScaleX *= textGeometricTransform.b()
        textSkewX += textGeometricTransform.c()
    }

    d(style.g())
    c(style.f(), l_2.b.a(), style.c())
    f(style.r())
    g(style.s())
    e(style.h())

    // Sp letter spacing is converted to em relative to the scaled text size.
    when {
        z_2.g(x_2.g(style.o()), z_2.b.b()) &&
            x_2.h(style.o()) != 0f -> {
            // The size includes textScaleX, so spacing follows the scaled glyphs: 2 px over
            // textSize 20 at scale 1 gives 0.1. A zero size skips the division, and a zero value
            // is not applied at all.
            val fontSize = textSize * textScaleX
            val letterSpacingPx: Float = density.c1(style.o())
            if (fontSize != 0f) {
                val letterSpacingPx2em: Float =
                    letterSpacingPx / fontSize
                letterSpacing = letterSpacingPx2em
            }
        }

        z_2.g(x_2.g(style.o()), z_2.b.a()) -> {
            // The other unit is assigned directly, without conversion.
            letterSpacing = x_2.h(style.o())
        }
    }

    // isNestedStyle becomes the isEffectiveNull flag, so letter spacing is carried into the
    // fallback only when it is true.
    val fallbackSpan =
        createFallbackStyle(
            style.o(),
            isNestedStyle,
            style.d(),
            style.e()
        )
    return fallbackSpan
}

/**
 * Replaces 0 with Float.MIN_VALUE, the smallest positive float, so a divisor built from it is
 * never zero; every other value, including negatives, passes through.
 */
internal fun ensureNonZero(fontSize: Float) = if (fontSize == 0f) Float.MIN_VALUE else fontSize

// Builds a style carrying only the attributes that cannot be applied on the paint itself.
private fun createFallbackStyle(
    letterSpacing: Long,
    isEffectiveNull: Boolean,
    textDecoration: Long,
    baselineShift: J0.a_2?,
): A_2? {
    // Letter spacing qualifies only in the z_2.b.b() unit with a nonzero value and only when
    // isEffectiveNull is true. Decoration qualifies unless it equals t0_2.b.e() or t0_2.b.d().
    // Baseline shift qualifies unless it is null or equals J0.a_2.b.a().
    val shouldFallbackToEffectiveLetterSpacing =
        isEffectiveNull && z_2.g(x_2.g(letterSpacing), z_2.b.b()) && x_2.h(letterSpacing) != 0f
    val shouldFallbackToTextDecoration =
        !t0_2.q(textDecoration, t0_2.b.e()) &&
            !t0_2.q(textDecoration, t0_2.b.d())
    val shouldFallbackToBaselineShift =
        (baselineShift != null && !J0.a_2.e(baselineShift.h(), J0.a_2.b.a()))
    val fallbackSpan: A_2? =
        if (shouldFallbackToEffectiveLetterSpacing ||
            shouldFallbackToTextDecoration ||
            shouldFallbackToBaselineShift
        ) {
            // Each attribute that did not qualify is replaced by x_2.b.a(), t0_2.b.e() or null, so
            // the new style holds only what qualified.
            A_2(
                letterSpacing =
                    if (shouldFallbackToEffectiveLetterSpacing) {
                        letterSpacing
                    } else {
                        x_2.b.a()
                    },
                background =
                    if (shouldFallbackToTextDecoration) {
                        textDecoration
                    } else {
                        t0_2.b.e()
                    },
                baselineShift =
                    if (shouldFallbackToBaselineShift) {
                        baselineShift
                    } else {
                        null
                    }
            )
        } else {
            null
        }
    return fallbackSpan
}

internal fun A_2.hasFontProperties(): Boolean =
    i() != null || l() != null || n() != null

internal fun g_2.applyPlatformFlags(textMotion: t_2?) {
    // A null motion falls back to t_2.c.a().
    val textMotion = textMotion ?: t_2.c.a()
    val animated = textMotion.c()
    val platformTextFlag = Paint.SUBPIXEL_TEXT_FLAG
    // When c() is true the subpixel flag is set, otherwise it is cleared, and all other flag bits
    // are kept.
    val newFlags = if (animated) flags or platformTextFlag else flags and platformTextFlag.inv()
    flags = newFlags

    val linearity = textMotion.b()
    // The first linearity value sets the linear flag and turns hinting off. The second turns
    // hinting on. The third turns hinting off without touching the linear flag. Any other value
    // leaves hinting as it was, and nothing here clears the linear flag.
    when {
        t_2.b_2.e(linearity, t_2.b_2.a.b()) -> {
            val newFlags = flags or Paint.LINEAR_TEXT_FLAG
            flags = newFlags
            hinting = Paint.HINTING_OFF
        }

        t_2.b_2.e(linearity, t_2.b_2.a.a()) -> {
            hinting = Paint.HINTING_ON
        }

        t_2.b_2.e(linearity, t_2.b_2.a.c()) -> {
            hinting = Paint.HINTING_OFF
        }
    }
}
