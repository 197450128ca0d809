/*
 * Turns each opening li tag into a bullet and a space on a fresh line; closing tags and all other
 * tags add nothing.
 */
package text

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * List items for Html.fromHtml before API 24, which drops li tags: each item starts on a new
 * line with a bullet.
 */
class HtmlTagHandler : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (opening && tag.equals("li", ignoreCase = true)) {
            // No newline is added at the very start or after an existing one, so items get no
            // blank lines between them.
            if (output.isNotEmpty() && output.last() != '\n') output.append('\n')
            output.append("\u2022 ")
        }
    }
}
