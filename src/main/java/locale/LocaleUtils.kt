/*
 * Re-exposes app.tooltip.isRtl, imported under an alias, as LocaleUtils.isRtl.
 */
package locale

import app.tooltip.isRtl as isLayoutRtl

object LocaleUtils {
    fun isRtl(): Boolean = isLayoutRtl()
}
