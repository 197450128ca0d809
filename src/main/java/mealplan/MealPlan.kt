/*
 * Each entry pairs a supplier code with a display string resource; icon defaults to null and no
 * entry sets one, so it is always null.
 */
package mealplan

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import common.R

/**
 * code is the supplier's meal plan code; ALL_TYPES is the room filter's "any" entry and has none.
 */
enum class MealPlan(val code: String, @StringRes val nameResource: Int, @DrawableRes val icon: Int? = null) {
    ALL_TYPES("", R.string.meal_plan_all_types),
    ROOM_ONLY("RO", R.string.meal_plan_room_only),
    BED_BREAKFAST("BB", R.string.meal_plan_bed_breakfast),
    HALF_BOARD("HB", R.string.meal_plan_half_board),
    FULL_BOARD("FB", R.string.meal_plan_full_board),
    ALL_INCLUSIVE("AI", R.string.meal_plan_all_inclusive)
}
