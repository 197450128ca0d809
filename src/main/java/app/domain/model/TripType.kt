package app.domain.model

enum class TripType(private val label: String) {
    UPCOMING("Upcoming"),
    PAST("Past"),
    ;

    fun getType(): String = label

    companion object {
        /** Convert string type to TripType enum; anything unrecognised maps to PAST */
        fun fromType(type: String): TripType {
            // The match is exact and case-sensitive, so "upcoming" maps to PAST.
            return when (type) {
                UPCOMING.getType() -> UPCOMING
                PAST.getType() -> PAST
                else -> PAST
            }
        }
    }
}
