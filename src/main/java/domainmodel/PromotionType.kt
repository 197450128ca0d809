package domainmodel

public enum class PromotionType(
    public val promotionType: String,
) {
    ONLINE(promotionType = "Online"),
    OFFLINE(promotionType = "Offline"),
    ALL(promotionType = "All"),
    NONE(promotionType = "None"),
    ;

    public companion object {
        /**
         * Выбираем тип акции (enum type - [promotionType])
         * а возвращает типы акции.
         *
         * Параметры:
         *
         * * [promotionType] - string input тип акции
         *
         * Output:
         *
         * * [PromotionType] - output enum тот типы акции, [NONE] если совпадения нет
         */
        public fun fromPromotionType(promotionType: String): PromotionType =
            when {
                // Matching ignores case, so "online" and "ONLINE" both give ONLINE.
                promotionType.equals(other = ONLINE.promotionType, ignoreCase = true) -> ONLINE
                promotionType.equals(other = OFFLINE.promotionType, ignoreCase = true) -> OFFLINE
                // "None", an empty string and any unmatched text all fall through to NONE.
                promotionType.equals(other = ALL.promotionType, ignoreCase = true) -> ALL
                else -> NONE
            }
    }
}
