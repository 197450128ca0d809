/*
 * Builds a sentence whose middle part is bold, and fills it from the account-deletion guide
 * strings.
 */
package text.bold

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.common.strings.R
import ui.helpers.getLocalizedString

/**
 * Joins the parts with single spaces and bolds only the middle: ("Tap", "Delete", "now") gives
 * "Tap Delete now" with "Delete" bold. Empty parts still keep their spaces.
 */
fun buildBoldSentence(firstPart: String, boldPart: String, lastPart: String): AnnotatedString = buildAnnotatedString {
    append(firstPart)
    append(" ")
    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
        append(boldPart)
    }
    append(" ")
    append(lastPart)
}

/**
 * The three resources are resolved in order, and the second one becomes the bold part.
 */
fun buildBoldSentenceFromResources(context: Context): AnnotatedString =
    buildBoldSentence(
        getLocalizedString(context, R.string.delete_account_guide1),
        getLocalizedString(context, R.string.delete_account_guide2),
        getLocalizedString(context, R.string.delete_account_guide3)
    )
