/*
 * Reads navigation bar settings from JSON with every key optional: a value that is absent or
 * cannot be read as the wanted type becomes null, and those nulls are passed straight to
 * NavigationBar.
 */
package app.model2

import com.garmevia.js.params.NavigationBar
import org.json.JSONObject

fun JSONObject.parseNavigationBar(): NavigationBar {
    // The vals are declared first and each is assigned exactly once below, which Kotlin allows for
    // local vals.
    val title: String?
    val backButton: Boolean?
    val background: String?
    val frontColor: String?
    val isBackgroundTransparent: Boolean?
    val frontColorWhenTransparent: String?
    val changeBackgroundOnScroll: Boolean?
    val show: Boolean?
    title = runCatching { getString("title") }.getOrNull()
    backButton = runCatching { getBoolean("backButton") }.getOrNull()
    background = runCatching { getString("background") }.getOrNull()
    frontColor = runCatching { getString("frontColor") }.getOrNull()
    isBackgroundTransparent = runCatching { getBoolean("isBackgroundTransparent") }.getOrNull()
    frontColorWhenTransparent = runCatching { getString("frontColorWhenTransparent") }.getOrNull()
    changeBackgroundOnScroll = runCatching { getBoolean("changeBackgroundOnScroll") }.getOrNull()
    show = runCatching { getBoolean("show") }.getOrNull()
    // Named arguments make the different position of show here harmless; switching to positional
    // arguments would require matching the constructor's order.
    return NavigationBar(
        title = title,
        backButton = backButton,
        background = background,
        frontColor = frontColor,
        show = show,
        isBackgroundTransparent = isBackgroundTransparent,
        frontColorWhenTransparent = frontColorWhenTransparent,
        changeBackgroundOnScroll = changeBackgroundOnScroll,
    )
}
