/*
 * Resolves Android data binding classes for this module's layouts. getDataBinder turns a layout
 * resource id into a dense index through layoutIds. It then checks the root view's tag against the
 * expected tag and builds the matching binding class, throwing when the tag differs. getLayoutId
 * goes the other way, from a tag string to an R.layout id, and convertBrIdToString turns BR field
 * ids into names; both read static tables held in nested holder classes. collectDependencies lists
 * the mappers of other modules, so their layouts and BR ids can be resolved alongside these.
 */
package app.nordavio.flight_plp;

import app.nordavio.android.BR;
import java.util.HashMap;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import analytics.flight.LayoutRes;

import app.nordavio.databinding4.AirportSearchItemBinding;
import app.nordavio.databinding4.AirportRecentBindingImpl;
import app.nordavio.databinding4.DateSelectorBinding;
import app.nordavio.databinding4.DetailItemBindingImpl;
import app.nordavio.databinding4.FlightFiltersBindingImpl;
import app.nordavio.databinding4.FlightOptionsBottomSheetDialogFragmentBinding;
import app.nordavio.databinding4.FlightOriginDestinationHeaderItemBinding;
import app.nordavio.databinding4.ZallaNixBindingImpl;
import app.nordavio.databinding4.FlightSummaryAirlineItemBinding;
import app.nordavio.databinding4.FlightSummaryAirportItemBinding;
import app.nordavio.databinding4.FragmentContainerBindingImpl;
import app.nordavio.databinding4.ImageTextBindingImpl;
import app.nordavio.databinding4.ImageTextWithIconBindingImpl;
import app.nordavio.databinding4.ButtonBindingImpl;
import app.nordavio.databinding4.ItemCardBindingImpl;
import app.nordavio.databinding4.AirportCountryBindingImpl;
import app.nordavio.databinding4.LocationSelectorBindingImpl;
import app.nordavio.databinding4.OptionsListBindingImpl;
import app.nordavio.databinding4.PassengerCardBinding;
import app.nordavio.databinding4.PlaceHolderCardBindingImpl;
import app.nordavio.databinding4.PlaceHolderListBindingImpl;
import app.nordavio.databinding4.ClickableCardBinding;
import app.nordavio.databinding4.ToggleRowBindingImpl;
import app.nordavio.databinding4.TextToggleRowBindingImpl;
import app.nordavio.databinding4.TextRowBindingImpl;
import app.nordavio.databinding4.TextPairBindingImpl;
import app.nordavio.databinding4.ViewModelCardBindingImpl;

/**
 * Holds no instance state; all lookups go through static tables filled once during class
 * initialization, so instances are interchangeable.
 */
public class DataBinderMapperImpl extends DataBinderMapper {


    // Maps layout resource ids to the indices handled in getDataBinder.
    private static final SparseIntArray layoutIds = new SparseIntArray(26);

    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, which
        // getDataBinder reads as an unknown layout. Each index here must have a case with the same
        // number in the switch, so adding a layout means adding both an entry here and a case
        // below, plus its tag in InnerLayoutIdLookup.
        layoutIds.put(LayoutRes.ACTIVITY_FLIGHT_SEARCH, 1);
        layoutIds.put(LayoutRes.AIRPORT_LOCATION_ITEM, 2);
        layoutIds.put(LayoutRes.BANNER_WITH_LINK_ITEM_VIEW, 3);
        layoutIds.put(LayoutRes.DIALOG_SEARCH_IN_PROGRESS, 4);
        layoutIds.put(LayoutRes.FLIGHT_BANNER_ITEM_VIEW, 5);
        layoutIds.put(LayoutRes.FLIGHT_CITY_LOCATION_ITEM, 6);
        layoutIds.put(LayoutRes.FLIGHT_EDIT_SEARCH_BOTTOM_SHEET_DIALOG_FRAGMENT, 7);
        layoutIds.put(LayoutRes.FLIGHT_HEADER_CHECKABLE_ITEM_VIEW, 8);
        layoutIds.put(LayoutRes.FLIGHT_HEADER_FILTER_ITEM_VIEW, 9);
        layoutIds.put(LayoutRes.FLIGHT_HEADER_SORT_ITEM_VIEW, 10);
        layoutIds.put(LayoutRes.FLIGHT_OPTIONS_BOTTOM_SHEET_DIALOG_FRAGMENT, 11);
        layoutIds.put(LayoutRes.FLIGHT_ORIGIN_DESTINATION_HEADER_ITEM, 12);
        layoutIds.put(LayoutRes.FLIGHT_ORIGIN_DESTINATION_HEADER_ITEM_DECORATOR_VIEW, 13);
        layoutIds.put(LayoutRes.FLIGHT_SEARCH_RESULT_ITEM_PLACE_HOLDER, 14);
        layoutIds.put(LayoutRes.FLIGHT_SEARCH_RESULT_ITEM_VIEW, 15);
        layoutIds.put(LayoutRes.FLIGHT_SEARCH_RESULT_LOADING_ITEM_VIEW, 16);
        layoutIds.put(LayoutRes.FLIGHT_SORT_AND_FILTERS_BOTTOM_SHEET_DIALOG_FRAGMENT, 17);
        layoutIds.put(LayoutRes.FRAGMENT_FLIGHT_HEADER_SORT_AND_FILTER, 18);
        layoutIds.put(LayoutRes.FRAGMENT_FLIGHT_SEARCH, 19);
        layoutIds.put(LayoutRes.FRAGMENT_FLIGHT_SEARCH_RESULT, 20);
        layoutIds.put(LayoutRes.SEARCH_ORIGIN_AND_DESTINATION_BOTTOM_SHEET_DIALOG_FRAGMENT, 21);
        layoutIds.put(LayoutRes.SORT_AND_FILTER_AIRLINE_ITEM_VIEW, 22);
        layoutIds.put(LayoutRes.SORT_AND_FILTER_AIRPORT_ITEM_VIEW, 23);
        layoutIds.put(LayoutRes.SUB_AIRPORT_LOCATION_ITEM, 24);
        layoutIds.put(LayoutRes.VIEW_PROPOSAL_NO_RECOMMENDATION, 25);
        layoutIds.put(LayoutRes.VIEW_PROPOSAL_RECOMMENDATION_TITLE, 26);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.nordavio.common.DataBinderMapperImpl());
        result.add(new app.nordavio.helper.DataBinderMapperImpl());
        result.add(new app.nordavio.model.DataBinderMapperImpl());
        result.add(new app.nordavio.navigation.DataBinderMapperImpl());
        result.add(new app.nordavio.resource.DataBinderMapperImpl());
        result.add(new app.nordavio.ui_widget.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id absent from layoutIds gives 0, which skips the tag check and the switch and lands
        // on the null return at the end.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // A view without a tag cannot be matched to any layout variant, so it fails with a
            // RuntimeException before any case is tried.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the tag strings of its own layout and builds one fixed
            // binding class for them. The binding class names do not follow the layout names, so
            // the pairing must be kept as written when editing a case.
            switch (localizedLayoutId) {
                case 1: {
                    // String.equals needs an exact match, including the "layout/" prefix and the
                    // "_0" suffix. Renaming a layout therefore means updating this literal, the
                    // error message and the matching InnerLayoutIdLookup key together.
                    if ("layout/activity_flight_search_0".equals(tag)) {
                        return new FragmentContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_flight_search is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/airport_location_item_0".equals(tag)) {
                        return new AirportRecentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for airport_location_item is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/banner_with_link_item_view_0".equals(tag)) {
                        return new ViewModelCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for banner_with_link_item_view is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/dialog_search_in_progress_0".equals(tag)) {
                        return new ButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_search_in_progress is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/flight_banner_item_view_0".equals(tag)) {
                        return new ItemCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_banner_item_view is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/flight_city_location_item_0".equals(tag)) {
                        return new AirportCountryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_city_location_item is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/flight_edit_search_bottom_sheet_dialog_fragment_0".equals(tag)) {
                        return new ClickableCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_edit_search_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/flight_header_checkable_item_view_0".equals(tag)) {
                        return new ToggleRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_header_checkable_item_view is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/flight_header_filter_item_view_0".equals(tag)) {
                        return new TextToggleRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_header_filter_item_view is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/flight_header_sort_item_view_0".equals(tag)) {
                        return new TextRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_header_sort_item_view is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/flight_options_bottom_sheet_dialog_fragment_0".equals(tag)) {
                        return new FlightOptionsBottomSheetDialogFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_options_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/flight_origin_destination_header_item_0".equals(tag)) {
                        return new FlightOriginDestinationHeaderItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_origin_destination_header_item is invalid. Received: " + tag);
                }
                // This layout has two accepted tags. The layout-ldrtl (right-to-left) variant is
                // checked first and gives ImageTextWithIconBindingImpl, the default variant gives
                // ImageTextBindingImpl, and any other tag throws.
                case 13: {
                    if ("layout-ldrtl/flight_origin_destination_header_item_decorator_view_0".equals(tag)) {
                        return new ImageTextWithIconBindingImpl(component, view);
                    }
                    if ("layout/flight_origin_destination_header_item_decorator_view_0".equals(tag)) {
                        return new ImageTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_origin_destination_header_item_decorator_view is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/flight_search_result_item_place_holder_0".equals(tag)) {
                        return new PlaceHolderCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_search_result_item_place_holder is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/flight_search_result_item_view_0".equals(tag)) {
                        return new ZallaNixBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_search_result_item_view is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/flight_search_result_loading_item_view_0".equals(tag)) {
                        return new PlaceHolderListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_search_result_loading_item_view is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/flight_sort_and_filters_bottom_sheet_dialog_fragment_0".equals(tag)) {
                        return new FlightFiltersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_sort_and_filters_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/fragment_flight_header_sort_and_filter_0".equals(tag)) {
                        return new OptionsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_flight_header_sort_and_filter is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/fragment_flight_search_0".equals(tag)) {
                        return new LocationSelectorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_flight_search is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/fragment_flight_search_result_0".equals(tag)) {
                        return new DateSelectorBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_flight_search_result is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/search_origin_and_destination_bottom_sheet_dialog_fragment_0".equals(tag)) {
                        return new PassengerCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_origin_and_destination_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/sort_and_filter_airline_item_view_0".equals(tag)) {
                        return new FlightSummaryAirlineItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sort_and_filter_airline_item_view is invalid. Received: " + tag);
                }
                case 23: {
                    if ("layout/sort_and_filter_airport_item_view_0".equals(tag)) {
                        return new FlightSummaryAirportItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sort_and_filter_airport_item_view is invalid. Received: " + tag);
                }
                case 24: {
                    if ("layout/sub_airport_location_item_0".equals(tag)) {
                        return new AirportSearchItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sub_airport_location_item is invalid. Received: " + tag);
                }
                case 25: {
                    if ("layout/view_proposal_no_recommendation_0".equals(tag)) {
                        return new DetailItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_proposal_no_recommendation is invalid. Received: " + tag);
                }
                case 26: {
                    if ("layout/view_proposal_recommendation_title_0".equals(tag)) {
                        return new TextPairBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_proposal_recommendation_title is invalid. Received: " + tag);
                }
            }
        }
        // Reached for ids that have no index in layoutIds. It is also reached for an index that
        // has no case, since the switch has no default branch.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class: the JVM initializes it only on first access to sKeys, so this table is built
   * when convertBrIdToString is first called rather than when the mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      // BR._all is the data binding id used to signal that every bound property changed. The other
      // 27 entries are the named bindable properties, each mapped to its own name.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.airline, "airline");
      sKeys.put(BR.airport, "airport");
      sKeys.put(BR.checked, "checked");
      sKeys.put(BR.count, "count");
      sKeys.put(BR.departureTimeVisible, "departureTimeVisible");
      sKeys.put(BR.destinationModeActive, "destinationModeActive");
      sKeys.put(BR.destinationSearchTextValue, "destinationSearchTextValue");
      sKeys.put(BR.enabled, "enabled");
      sKeys.put(BR.flightAirport, "flightAirport");
      sKeys.put(BR.index, "index");
      sKeys.put(BR.label, "label");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.originModeActive, "originModeActive");
      sKeys.put(BR.originSearchTextValue, "originSearchTextValue");
      sKeys.put(BR.position, "position");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.priceInfo, "priceInfo");
      sKeys.put(BR.proposal, "proposal");
      sKeys.put(BR.returnVisible, "returnVisible");
      sKeys.put(BR.selected, "selected");
      sKeys.put(BR.sortVisible, "sortVisible");
      sKeys.put(BR.stopAllVisible, "stopAllVisible");
      sKeys.put(BR.subtitle, "subtitle");
      sKeys.put(BR.text, "text");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.value, "value");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout-id table read by getLayoutId. Like InnerBrLookup, it is built
   * lazily on first access.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      sKeys.put("layout/activity_flight_search_0", app.nordavio.android.R.layout.activity_flight_search);
      sKeys.put("layout/airport_location_item_0", app.nordavio.android.R.layout.airport_location_item);
      sKeys.put("layout/banner_with_link_item_view_0", app.nordavio.android.R.layout.banner_with_link_item_view);
      sKeys.put("layout/dialog_search_in_progress_0", app.nordavio.android.R.layout.dialog_search_in_progress);
      sKeys.put("layout/flight_banner_item_view_0", app.nordavio.android.R.layout.flight_banner_item_view);
      sKeys.put("layout/flight_city_location_item_0", app.nordavio.android.R.layout.flight_city_location_item);
      sKeys.put("layout/flight_edit_search_bottom_sheet_dialog_fragment_0", app.nordavio.android.R.layout.flight_edit_search_bottom_sheet_dialog_fragment);
      sKeys.put("layout/flight_header_checkable_item_view_0", app.nordavio.android.R.layout.flight_header_checkable_item_view);
      sKeys.put("layout/flight_header_filter_item_view_0", app.nordavio.android.R.layout.flight_header_filter_item_view);
      sKeys.put("layout/flight_header_sort_item_view_0", app.nordavio.android.R.layout.flight_header_sort_item_view);
      sKeys.put("layout/flight_options_bottom_sheet_dialog_fragment_0", app.nordavio.android.R.layout.flight_options_bottom_sheet_dialog_fragment);
      sKeys.put("layout/flight_origin_destination_header_item_0", app.nordavio.android.R.layout.flight_origin_destination_header_item);
      // This key and the next share one value, so both decorator view tags accepted in
      // getDataBinder case 13 resolve to the same layout.
      sKeys.put("layout-ldrtl/flight_origin_destination_header_item_decorator_view_0", app.nordavio.android.R.layout.flight_origin_destination_header_item_decorator_view);
      sKeys.put("layout/flight_origin_destination_header_item_decorator_view_0", app.nordavio.android.R.layout.flight_origin_destination_header_item_decorator_view);
      sKeys.put("layout/flight_search_result_item_place_holder_0", app.nordavio.android.R.layout.flight_search_result_item_place_holder);
      sKeys.put("layout/flight_search_result_item_view_0", app.nordavio.android.R.layout.flight_search_result_item_view);
      sKeys.put("layout/flight_search_result_loading_item_view_0", app.nordavio.android.R.layout.flight_search_result_loading_item_view);
      sKeys.put("layout/flight_sort_and_filters_bottom_sheet_dialog_fragment_0", app.nordavio.android.R.layout.flight_sort_and_filters_bottom_sheet_dialog_fragment);
      sKeys.put("layout/fragment_flight_header_sort_and_filter_0", app.nordavio.android.R.layout.fragment_flight_header_sort_and_filter);
      sKeys.put("layout/fragment_flight_search_0", app.nordavio.android.R.layout.fragment_flight_search);
      sKeys.put("layout/fragment_flight_search_result_0", app.nordavio.android.R.layout.fragment_flight_search_result);
      sKeys.put("layout/search_origin_and_destination_bottom_sheet_dialog_fragment_0", app.nordavio.android.R.layout.search_origin_and_destination_bottom_sheet_dialog_fragment);
      sKeys.put("layout/sort_and_filter_airline_item_view_0", app.nordavio.android.R.layout.sort_and_filter_airline_item_view);
      sKeys.put("layout/sort_and_filter_airport_item_view_0", app.nordavio.android.R.layout.sort_and_filter_airport_item_view);
      sKeys.put("layout/sub_airport_location_item_0", app.nordavio.android.R.layout.sub_airport_location_item);
      sKeys.put("layout/view_proposal_no_recommendation_0", app.nordavio.android.R.layout.view_proposal_no_recommendation);
      sKeys.put("layout/view_proposal_recommendation_title_0", app.nordavio.android.R.layout.view_proposal_recommendation_title);
    }
  }
}
