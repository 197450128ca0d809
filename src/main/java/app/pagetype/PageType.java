/*
 * Kinds of page, each with a fixed label that getType returns; for example, FLIGHT_PLP gives
 * "PLP".
 */
package app.pagetype;

public enum PageType {
    FLIGHT_PLP("PLP"),
    FLIGHT_PDP("PDP"),
    FLIGHT_HOME("Home"),
    HOTEL_PLP("Hotel_PLP"),
    FENDARO("FendaRo"),
    HOTEL_HOME("Hotel_Home");

    private final String type;

    PageType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
