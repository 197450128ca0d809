/*
 * Response model for one room, turned into a RoomDetailResponse domain model with a resolved meal
 * plan, non-null strings and prices converted by HotelRoomPriceItemResponse.
 */
package app.nordavio.fendaro.data.remote.response

import mealplan.MealPlan
import app.nordavio.hotel_common.domain.model.RoomDetailDomainModel
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class RoomDetailResponse(
    val roomId: String?,
    val name: String?,
    val mealPlan: String?,
    val price: List<HotelRoomPriceItemResponse>?
) {

    /**
     * Upper-cases the raw value with Locale.ROOT, so matching ignores case and the device locale,
     * then compares it with each plan's code. A null or unmatched value falls back to ROOM_ONLY.
     */
    private fun resolveMealPlan(): MealPlan {
        return when (mealPlan?.uppercase(
            Locale.ROOT
        )) {
            MealPlan.BED_BREAKFAST.code -> MealPlan.BED_BREAKFAST
            MealPlan.HALF_BOARD.code -> MealPlan.HALF_BOARD
            MealPlan.FULL_BOARD.code -> MealPlan.FULL_BOARD
            MealPlan.ALL_INCLUSIVE.code -> MealPlan.ALL_INCLUSIVE
            else -> MealPlan.ROOM_ONLY
        }
    }

    fun toDomainModel(): RoomDetailDomainModel {
        return RoomDetailDomainModel(
            mealPlan = resolveMealPlan(),
            name = name ?: "",
            roomId = roomId ?: "",
            price = HotelRoomPriceItemResponse.toDomainModel(data = price)
        )
    }
}
