/*
 * Destination kinds, each carrying its lowercase string form in type.
 */
package destination

enum class DestinationType(val type: String) {
    HOTEL("hotel"),
    CITY("city")
}
