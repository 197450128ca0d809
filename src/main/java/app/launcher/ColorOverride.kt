/*
 * Has one value, Domain, which carries a fully transparent color; current() returns that value
 * unchanged.
 */
package app.launcher

import android.graphics.Color

/**
 * Background given to the mini app's bar when its page fills the whole screen: the page shows
 * through it.
 */
enum class ColorOverride(val color: Int) {
    Domain(Color.TRANSPARENT);

    fun current(): ColorOverride = this
}
