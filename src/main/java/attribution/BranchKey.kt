/*
 * Branch metadata keys, each paired with its lowercase property name.
 */
package attribution

/**
 * Custom metadata keys sent with Branch events.
 */
enum class BranchKey(val propertiesName: String) {
    CATEGORY("category"),
    ORIGIN("origin"),
    DESTINATION("destination"),
    DEPARTURE_DATE("departure_date"),
}
