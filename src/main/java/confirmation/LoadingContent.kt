/*
 * Wraps the given annotated text in the shared warning box without adding anything.
 */
package confirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import widget.WarningBox

/**
 * The hotel confirmation's child-age notice, shown in a warning box.
 */
@Composable
fun LoadingContent(msg: AnnotatedString) {
    WarningBox(markupText = msg)
}
