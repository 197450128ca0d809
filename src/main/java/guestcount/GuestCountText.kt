/*
 * Turns a guest count into a localized label. formatGuestCount pulls a Context from Koin on first
 * use and hands it to buildGuestCountLabel, which picks a none, single or plural string resource.
 */
package guestcount

import android.content.Context
import app.common.strings.ResourceIdsPrimary
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools
import ui.helpers.getString2

object GuestCountText {
    fun formatGuestCount(count: Int): String {
        return buildGuestCountLabel(
            count,
            object : KoinComponent {
                val resolvedContext: Context by lazy(KoinPlatformTools.defaultLazyMode(), GuestCountContextProvider(this))
            }.resolvedContext,
        )
    }

    fun buildGuestCountLabel(
        count: Int,
        context: Context,
    ): String {
        // Zero drops the number. For 3 the result is the text 3, a space, then the plural label.
        val countText = if (count == 0) {
            ""
        } else {
            count.toString().replace(".0", "")
        }

        val label = when (count) {
            0 -> getString2(context, ResourceIdsPrimary.count_none_label)
            1 -> getString2(context, ResourceIdsPrimary.count_single_label)
            else -> getString2(context, ResourceIdsPrimary.count_plural_label)
        }

        return "$countText $label"
    }
}
