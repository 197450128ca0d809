/*
 * Two cases, one for the flight flow and one for the hotel flow.
 */
package enums

/**
 * Why a screen asks to leave for sign-in, so the login page knows where the user came from.
 */
enum class BackEventType {
    FLIGHT_AFTER_PDP,
    HOTEL_AFTER_PDP
}
