/*
 * Lists the flight search layouts as int constants in two groups. Upper-case names repeat each
 * layout file name. Lower-case aliases point again at layouts already listed. An alias and its
 * upper-case twin hold the same id, so code that compares ids treats them as one. Renaming a
 * layout file therefore means changing both lines.
 */
package analytics.flight;

import app.nordavio.android.R;

public final class LayoutRes {
    /**
     * Each upper-case constant copies exactly one R.layout id of the same name, in alphabetical
     * order.
     */
    public static final int ACTIVITY_FLIGHT_SEARCH = R.layout.activity_flight_search;
    public static final int AIRPORT_LOCATION_ITEM = R.layout.airport_location_item;
    public static final int BANNER_WITH_LINK_ITEM_VIEW = R.layout.banner_with_link_item_view;
    public static final int DIALOG_SEARCH_IN_PROGRESS = R.layout.dialog_search_in_progress;
    public static final int FLIGHT_BANNER_ITEM_VIEW = R.layout.flight_banner_item_view;
    public static final int FLIGHT_CITY_LOCATION_ITEM = R.layout.flight_city_location_item;
    public static final int FLIGHT_EDIT_SEARCH_BOTTOM_SHEET_DIALOG_FRAGMENT = R.layout.flight_edit_search_bottom_sheet_dialog_fragment;
    public static final int FLIGHT_HEADER_CHECKABLE_ITEM_VIEW = R.layout.flight_header_checkable_item_view;
    public static final int FLIGHT_HEADER_FILTER_ITEM_VIEW = R.layout.flight_header_filter_item_view;
    public static final int FLIGHT_HEADER_SORT_ITEM_VIEW = R.layout.flight_header_sort_item_view;
    public static final int FLIGHT_OPTIONS_BOTTOM_SHEET_DIALOG_FRAGMENT = R.layout.flight_options_bottom_sheet_dialog_fragment;
    public static final int FLIGHT_ORIGIN_DESTINATION_HEADER_ITEM = R.layout.flight_origin_destination_header_item;
    public static final int FLIGHT_ORIGIN_DESTINATION_HEADER_ITEM_DECORATOR_VIEW = R.layout.flight_origin_destination_header_item_decorator_view;
    public static final int FLIGHT_SEARCH_RESULT_ITEM_PLACE_HOLDER = R.layout.flight_search_result_item_place_holder;
    public static final int FLIGHT_SEARCH_RESULT_ITEM_VIEW = R.layout.flight_search_result_item_view;
    public static final int FLIGHT_SEARCH_RESULT_LOADING_ITEM_VIEW = R.layout.flight_search_result_loading_item_view;
    public static final int FLIGHT_SORT_AND_FILTERS_BOTTOM_SHEET_DIALOG_FRAGMENT = R.layout.flight_sort_and_filters_bottom_sheet_dialog_fragment;
    public static final int FRAGMENT_FLIGHT_HEADER_SORT_AND_FILTER = R.layout.fragment_flight_header_sort_and_filter;
    public static final int FRAGMENT_FLIGHT_SEARCH = R.layout.fragment_flight_search;
    public static final int FRAGMENT_FLIGHT_SEARCH_RESULT = R.layout.fragment_flight_search_result;
    public static final int SEARCH_ORIGIN_AND_DESTINATION_BOTTOM_SHEET_DIALOG_FRAGMENT = R.layout.search_origin_and_destination_bottom_sheet_dialog_fragment;
    public static final int SORT_AND_FILTER_AIRLINE_ITEM_VIEW = R.layout.sort_and_filter_airline_item_view;
    public static final int SORT_AND_FILTER_AIRPORT_ITEM_VIEW = R.layout.sort_and_filter_airport_item_view;
    public static final int SUB_AIRPORT_LOCATION_ITEM = R.layout.sub_airport_location_item;
    public static final int VIEW_PROPOSAL_NO_RECOMMENDATION = R.layout.view_proposal_no_recommendation;
    public static final int VIEW_PROPOSAL_RECOMMENDATION_TITLE = R.layout.view_proposal_recommendation_title;
    /**
     * From here on each alias repeats a layout listed above. For example, airport equals
     * FLIGHT_CITY_LOCATION_ITEM.
     */
    public static final int airport = R.layout.flight_city_location_item;
    /**
     * airportRow equals AIRPORT_LOCATION_ITEM.
     */
    public static final int airportRow = R.layout.airport_location_item;
    /**
     * airportSearch equals SUB_AIRPORT_LOCATION_ITEM.
     */
    public static final int airportSearch = R.layout.sub_airport_location_item;
    /**
     * button is a layout id, not a view id; it equals DIALOG_SEARCH_IN_PROGRESS.
     */
    public static final int button = R.layout.dialog_search_in_progress;
    /**
     * detailItem equals VIEW_PROPOSAL_NO_RECOMMENDATION.
     */
    public static final int detailItem = R.layout.view_proposal_no_recommendation;
    /**
     * fragment_container holds the layout id ACTIVITY_FLIGHT_SEARCH, not a view id.
     */
    public static final int fragment_container = R.layout.activity_flight_search;
    /**
     * Same id as FLIGHT_SORT_AND_FILTERS_BOTTOM_SHEET_DIALOG_FRAGMENT.
     */
    public static final int fragment_flight_sort_and_filters = R.layout.flight_sort_and_filters_bottom_sheet_dialog_fragment;
    /**
     * itemCard equals FLIGHT_BANNER_ITEM_VIEW, and viewModelCard below equals
     * BANNER_WITH_LINK_ITEM_VIEW.
     */
    public static final int itemCard = R.layout.flight_banner_item_view;
    /**
     * locationSelector equals FRAGMENT_FLIGHT_SEARCH.
     */
    public static final int locationSelector = R.layout.fragment_flight_search;
    /**
     * textPair equals VIEW_PROPOSAL_RECOMMENDATION_TITLE.
     */
    public static final int textPair = R.layout.view_proposal_recommendation_title;
    public static final int viewModelCard = R.layout.banner_with_link_item_view;
}
