package model

enum class PaxType(val paxType: Int) {
    ADULT(0),
    CHILD(1),
    INFANT(2),
    UNKNOWN(-1);

    companion object {
        /**
         * Only 0, 1 and 2 map to real types; any other code, e.g. 3, gives UNKNOWN.
         */
        fun fromCode(code: Int): PaxType {
            return if (code == ADULT.paxType) {
                ADULT
            } else if (code == CHILD.paxType) {
                CHILD
            } else if (code == INFANT.paxType) {
                INFANT
            } else {
                UNKNOWN
            }
        }
    }
}
