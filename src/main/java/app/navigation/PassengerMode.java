/*
 * Two modes for passenger screens: selecting passengers or managing them.
 */
package app.navigation;

public enum PassengerMode {
    SELECT_PASSENGERS, MANAGE_PASSENGERS
}
