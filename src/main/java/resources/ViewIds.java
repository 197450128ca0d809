/*
 * Inherits all R.id ids and adds five flight filter names that alias existing ids. Each alias
 * equals the id on its right, so the class radio is expensivePrice and the arrival radio is
 * shortestTime.
 */
package resources;

import app.nordavio.android.R;

public final class ViewIds extends R.id {
    public static final int flight_filter_sort_title_view = suggestion;
    public static final int flight_filter_sort_selected_departure_radio = departureTime;
    public static final int flight_filter_sort_selected_price_radio = cheapestPrice;
    public static final int flight_filter_sort_selected_class_radio = expensivePrice;
    public static final int flight_filter_sort_selected_arrival_radio = shortestTime;
}
