/*
 * Pairs each analytics parameter constant with a string key read through getParamName. Thirteen
 * keys carry an "fb_" prefix, while INTERNATIONAL_FLIGHT maps to "flight". Renaming a constant
 * leaves its key unchanged, but editing a string changes what every caller receives.
 */
package analytics2;

public enum AnalyticsParam {
    CONTENT_TYPE("fb_content_type"),
    CONTENT_ID("fb_content_id"),
    DEPARTING_DEPARTURE_DATE("fb_departing_departure_date"),
    RETURNING_DEPARTURE_DATE("fb_returning_departure_date"),
    ORIGIN_AIRPORT("fb_origin_airport"),
    DESTINATION_AIRPORT("fb_destination_airport"),
    NUM_ADULTS("fb_num_adults"),
    NUM_CHILDREN("fb_num_children"),
    NUM_INFANTS("fb_num_infants"),
    TRAVEL_CLASS("fb_travel_class"),
    PRICE("fb_price"),
    PAGE("fb_page"),
    METHOD("fb_method"),
    INTERNATIONAL_FLIGHT("flight");

    private final String paramName;

    private AnalyticsParam(String paramName) {
        this.paramName = paramName;
    }

    public final String getParamName() {
        return paramName;
    }
}
