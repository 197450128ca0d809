/*
 * verticalName is each product's lower-case name, flight or hotel.
 */
package model

enum class ProductType(val verticalName: String) {
    FLIGHT("flight"),
    HOTEL("hotel")
}
