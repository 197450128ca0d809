/*
 * Maps integer codes to review ratings; the codes do not follow rating order.
 */
package app.review.model

enum class ReviewRating (val typeInt: Int) {
    EXCELLENT(0),DISAPPOINTING(1),PLEASANT(2),WONDERFUL(3),GOOD(4),
    EXCEPTIONAL(5),VERY_GOOD(6),POOR(7),VERY_POOR(8),ABOVE_AVERAGE(9),
    AVERAGE(10),NONE(-1);

    companion object{
        /**
         * Any code with no match returns NONE.
         */
        fun fromTypeInt(int: Int) = entries.find { it.typeInt == int } ?: NONE
    }
}
