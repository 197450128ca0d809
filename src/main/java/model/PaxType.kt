/*
 * Maps numeric passenger-type codes to adult, child or infant, each with a display title.
 */
package model

enum class PaxType(val paxType: Int, val title: String) {
    ADULT(0, "Adult"),
    CHILD(1, "Child"),
    INFANT(2, "Infant"),
    UNKNOWN(-1, "");

    companion object {
        fun fromCode(code: Int): PaxType {
            // Codes 0, 1 and 2 map in order; any other code, such as 5, gives UNKNOWN.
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
