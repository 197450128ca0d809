/*
 * Produces styled text for Android views in three ways: it lays this package's TypefaceSpan
 * weights over a string, colors case-insensitive matches of a key, and parses HTML into a Spanned.
 * The three methods share no state and can be called in any order.
 */
package app.nordavio.common.presentation.helper

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.common.strings.StringIds

object SpannableHelper {
    /**
     * Gives the whole string the base weight first. Each map entry then restyles only the first
     * place its text occurs, and entries not found are skipped.
     */
    fun buildStyledText(
        context: Context,
        originalString: String,
        originalFontSpan: TypefaceSpan.FontWeight = TypefaceSpan.FontWeight.REGULAR,
        wordsToSpan: MutableMap<String, TypefaceSpan.FontWeight>
    ): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(originalString).apply {
            setSpan(TypefaceSpan(context, originalFontSpan),
                0, originalString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            wordsToSpan.onEach { (matchValue, fontSpan) ->
                val startIndex = originalString.indexOfAny(listOf(matchValue))
                if (startIndex < 0) return@onEach
                setSpan(TypefaceSpan(context, fontSpan),
                    startIndex, startIndex + matchValue.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        return spannable
    }

    fun highlightMatches(
        builder: SpannableStringBuilder,
        context: Context,
        key: String,
        source: String
    ): SpannableStringBuilder {
        // key is read as regex syntax. The lazy groups make each find end right after its match,
        // so the third group stays empty.
        val regex = Regex("(.*?)($key)(.*?)", RegexOption.IGNORE_CASE)

        val lines = regex.findAll(source)
            .map { listOf(it.groupValues[1], it.groupValues[2]) }

        lines.forEach { line ->
            val preMatch = line[0]
            val match = line[1]

            // Position of the match inside the builder after earlier matches were appended
            val matchStart = builder.length + preMatch.length
            builder.append(preMatch).append(match)
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, StringIds.colorHighlight)),
                matchStart,
                matchStart + match.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Adds the text after the last match and assumes the builder began empty. For example,
        // source "abcXdef" with key "x" leaves "abcX", and takeLast(7 - 4) appends "def".
        builder.append(source.takeLast(source.length - builder.length))

        return builder
    }

    fun parseHtml(htmlString: String): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(htmlString)
    }
}
