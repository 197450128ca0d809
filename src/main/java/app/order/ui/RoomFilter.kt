/*
 * Builds one selectable meal-plan filter per MealPlan constant, in declaration order, with its
 * localized label and optional icon; only ALL_TYPES starts selected.
 */
package app.order.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import mealplan.MealPlan
import ui.helpers.getString2

data class RoomFilter(
    val mealPlanType: MealPlan,
    val nameLocale: String,
    val iconDrawable: Drawable?,
    var selected: Boolean
) {
    companion object {
        fun createAll(context: Context): List<RoomFilter> {
            return MealPlan.values().map { type ->
                val name = getString2(context, type.nameResource)
                // A MealPlan without an icon resource yields a null drawable, which the row then
                // hides.
                val iconDrawable = type.icon?.run { AppCompatResources.getDrawable(context, this) }
                RoomFilter(type, name, iconDrawable, type == MealPlan.ALL_TYPES)
            }
        }
    }
}
