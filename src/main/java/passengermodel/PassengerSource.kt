/*
 * A plain enum with no fields or methods beyond its two constants.
 */
package passengermodel

/**
 * Where the passenger form was opened from: the profile's saved passengers or a booking funnel.
 */
enum class PassengerSource {
    PROFILE,
    FUNNEL
}
