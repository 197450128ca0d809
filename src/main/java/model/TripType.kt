/*
 * Lists the one-way and round-trip options with their type strings, for example ROUND_TRIP carries
 * "twoWay".
 */
package model

enum class TripType(val type: String) {
    ONE_WAY("oneWay"),
    ROUND_TRIP("twoWay");

    companion object {
    }
}
