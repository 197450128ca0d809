/*
 * Resolves the shared common-module layouts to their binding classes and maps in the other
 * direction too: from tag string to layout id, and from BR id to variable name. getDataBinder
 * looks the layout id up in layoutIds to get a local index, requires the root view's tag to equal
 * the exact string for that index, and then constructs the binding. The array form of
 * getDataBinder builds bindings only for three layouts, and those three are also built from a
 * single view by wrapping it in a one-element array. The tag map and BR names live in nested
 * holder classes whose static blocks run the first time getLayoutId or convertBrIdToString touches
 * them.
 */
package app.nordavio.common;

import app.nordavio.android.BR;
import java.util.HashMap;
import android.util.SparseArray;
import app.nordavio.databinding2.PassengerItemBindingImpl;
import app.nordavio.databinding2.TextBaseBindingImpl;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import commonres.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local index used in getDataBinder
  private static final SparseIntArray layoutIds = new SparseIntArray(46);

  static {
    // Most keys are LayoutIds constants. The last two entries use app.nordavio.android.R.layout
    // ids directly, and both kinds are looked up the same way in getDataBinder.
    layoutIds.put(LayoutIds.airline_logo_group_viewe, 1);
    layoutIds.put(LayoutIds.airline_logo_viewe, 2);
    layoutIds.put(LayoutIds.calendar_day_item_view, 3);
    layoutIds.put(LayoutIds.check_in_view, 4);
    layoutIds.put(LayoutIds.check_out_view, 5);
    layoutIds.put(LayoutIds.country_item_view, 6);
    layoutIds.put(LayoutIds.country_phone_number_item_view, 7);
    layoutIds.put(LayoutIds.date_picker_dialog, 8);
    layoutIds.put(LayoutIds.dialog_confirmation, 9);
    layoutIds.put(LayoutIds.dialog_expiration, 10);
    layoutIds.put(LayoutIds.dialog_open_settings, 11);
    layoutIds.put(LayoutIds.error_item_view, 12);
    layoutIds.put(LayoutIds.fare_rules_view, 13);
    layoutIds.put(LayoutIds.flight_info_view, 14);
    layoutIds.put(LayoutIds.flight_rate_and_review_dialog_fragment, 15);
    // The numbering jumps from 15 to 17. No entry or case uses 16, and the indices only have to
    // agree between this table and the switch, not run without gaps.
    layoutIds.put(LayoutIds.fragment_flight_delay_bottom_sheet, 17);
    layoutIds.put(LayoutIds.fragment_notice_dialog_bottom_sheet, 18);
    layoutIds.put(LayoutIds.item_view_flight_detail_expanded, 19);
    layoutIds.put(LayoutIds.item_view_flight_detail_summary, 20);
    layoutIds.put(LayoutIds.item_view_flight_detail_title, 21);
    layoutIds.put(LayoutIds.item_view_stop_detail_expanded, 22);
    layoutIds.put(LayoutIds.passenger_minimal_view, 23);
    layoutIds.put(LayoutIds.plp_double_airline_logo_viewe, 24);
    layoutIds.put(LayoutIds.plp_single_airline_logo_viewe, 25);
    layoutIds.put(LayoutIds.plp_triple_airline_logo_viewe, 26);
    layoutIds.put(LayoutIds.price_detail_bottom_sheet_dialog_fragment, 27);
    layoutIds.put(LayoutIds.price_detail_divder_view, 28);
    layoutIds.put(LayoutIds.price_detail_item_view, 29);
    layoutIds.put(LayoutIds.price_view, 30);
    layoutIds.put(LayoutIds.reduced_price_detail_item_view, 31);
    layoutIds.put(LayoutIds.search_result_airline_view, 32);
    layoutIds.put(LayoutIds.search_result_proposal_flight_info_view, 33);
    layoutIds.put(LayoutIds.select_country_bottom_sheet_dialog_fragment, 34);
    layoutIds.put(LayoutIds.select_date_bottom_sheet_dialog_fragment, 35);
    layoutIds.put(LayoutIds.support_bottom_sheet_dialog_fragmnent, 36);
    layoutIds.put(LayoutIds.terms_bottom_sheet_dialog_fragment, 37);
    layoutIds.put(LayoutIds.ticket_terms_bottom_sheet_dialog_fragment, 38);
    layoutIds.put(LayoutIds.timeline_city_divider, 39);
    layoutIds.put(LayoutIds.timeline_city_stop, 40);
    layoutIds.put(LayoutIds.travel_time_line_view, 41);
    // The numbering jumps from 41 to 43; 42 is used neither here nor in either switch.
    layoutIds.put(LayoutIds.view_support_option, 43);
    layoutIds.put(LayoutIds.view_title_description_checkbox, 44);
    layoutIds.put(LayoutIds.view_travel_timeline_summary, 45);
    layoutIds.put(LayoutIds.view_travel_timeline_summary_airline, 46);
    // These two layouts take indices 47 and 48, after the LayoutIds-based entries. Adding a layout
    // means choosing an unused index and adding a case with the same number, or the layout will
    // return null.
    layoutIds.put(app.nordavio.android.R.layout.item_popup_text, 47);
    layoutIds.put(app.nordavio.android.R.layout.passenger_item_view, 48);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Four mappers, matching the capacity, and each call creates new instances. The list names
    // neither the account_settings mapper nor the app mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.nordavio.navigation.DataBinderMapperImpl());
    result.add(new app.nordavio.resource.DataBinderMapperImpl());
    result.add(new app.nordavio.ui_widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, the id for check_in_view gives 4 and continues to the tag check. An id absent
    // from the table gives 0 and goes straight to the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only for layouts listed here, so an untagged view belonging to another
      // module's layout is passed over without an exception.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The index comes from layoutId, not from the tag. A view tagged "layout/check_out_view_0"
      // passed with the check_in_view id reaches case 4 and throws, even though that tag is valid
      // for case 5.
      switch (localizedLayoutId) {
        case 1: {
          // The literal is the receiver of equals, so a tag that is not a String just fails the
          // comparison and reaches the throw below instead of failing on a cast.
          if ("layout/airline_logo_group_viewe_0".equals(tag)) {
            return new app.nordavio.databinding2.TitleBindingImpl(bindingComponent, view);
          }
          // The message builds in the received tag through string concatenation, which uses the
          // tag's toString. That lets a caller see which tag actually arrived.
          throw new IllegalArgumentException("The tag for airline_logo_group_viewe is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/airline_logo_viewe_0".equals(tag)) {
            return new app.nordavio.databinding2.ImageCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for airline_logo_viewe is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/calendar_day_item_view_0".equals(tag)) {
            return new app.nordavio.databinding2.ContentPlaceHolderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calendar_day_item_view is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/check_in_view_0".equals(tag)) {
            return new app.nordavio.databinding2.ConstraintTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for check_in_view is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/check_out_view_0".equals(tag)) {
            return new app.nordavio.databinding2.ConstraintTextAltBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for check_out_view is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/country_item_view_0".equals(tag)) {
            return new app.nordavio.databinding2.ItemCountryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for country_item_view is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/country_phone_number_item_view_0".equals(tag)) {
            return new app.nordavio.databinding2.CountryDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for country_phone_number_item_view is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/date_picker_dialog_0".equals(tag)) {
            return new app.nordavio.databinding2.NumberPickerDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for date_picker_dialog is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/dialog_confirmation_0".equals(tag)) {
            return new app.nordavio.databinding2.ThreeTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirmation is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/dialog_expiration_0".equals(tag)) {
            return new app.nordavio.databinding2.SingleTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_expiration is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/dialog_open_settings_0".equals(tag)) {
            return new app.nordavio.databinding2.DialogOpenSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_open_settings is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/error_item_view_0".equals(tag)) {
            return new app.nordavio.databinding2.ButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for error_item_view is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/fare_rules_view_0".equals(tag)) {
            return new app.nordavio.databinding2.TitleMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fare_rules_view is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/flight_info_view_0".equals(tag)) {
            return new app.nordavio.databinding2.FlightItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for flight_info_view is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/flight_rate_and_review_dialog_fragment_0".equals(tag)) {
            return new app.nordavio.databinding2.ConstraintBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for flight_rate_and_review_dialog_fragment is invalid. Received: " + tag);
        }
        // Case 17 follows case 15 directly, matching the gap left in layoutIds.
        case 17: {
          if ("layout/fragment_flight_delay_bottom_sheet_0".equals(tag)) {
            return new app.nordavio.databinding2.FragmentMibeRioBottomSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flight_delay_bottom_sheet is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/fragment_notice_dialog_bottom_sheet_0".equals(tag)) {
            return new app.nordavio.databinding2.FragmentNoticeDialogBottomSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice_dialog_bottom_sheet is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/item_view_flight_detail_expanded_0".equals(tag)) {
            return new app.nordavio.databinding2.DetailItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_flight_detail_expanded is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/item_view_flight_detail_summary_0".equals(tag)) {
            return new app.nordavio.databinding2.FlightGroupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_flight_detail_summary is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/item_view_flight_detail_title_0".equals(tag)) {
            return new app.nordavio.databinding2.ProposalDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_flight_detail_title is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/item_view_stop_detail_expanded_0".equals(tag)) {
            return new app.nordavio.databinding2.ItemSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_stop_detail_expanded is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/passenger_minimal_view_0".equals(tag)) {
            return new app.nordavio.databinding2.ItemDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for passenger_minimal_view is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/plp_double_airline_logo_viewe_0".equals(tag)) {
            return new app.nordavio.databinding2.TwoTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plp_double_airline_logo_viewe is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/plp_single_airline_logo_viewe_0".equals(tag)) {
            return new app.nordavio.databinding2.ImageTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plp_single_airline_logo_viewe is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/plp_triple_airline_logo_viewe_0".equals(tag)) {
            return new app.nordavio.databinding2.ImageGridItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for plp_triple_airline_logo_viewe is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/price_detail_bottom_sheet_dialog_fragment_0".equals(tag)) {
            return new app.nordavio.databinding2.ProductCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for price_detail_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/price_detail_divder_view_0".equals(tag)) {
            return new app.nordavio.databinding2.FrameContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for price_detail_divder_view is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/price_detail_item_view_0".equals(tag)) {
            return new app.nordavio.databinding2.ItemPricesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for price_detail_item_view is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/price_view_0".equals(tag)) {
            return new app.nordavio.databinding2.PlaceHolderLinearLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for price_view is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/reduced_price_detail_item_view_0".equals(tag)) {
            return new app.nordavio.databinding2.ItemPriceViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reduced_price_detail_item_view is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/search_result_airline_view_0".equals(tag)) {
            return new app.nordavio.databinding2.ShapeImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_result_airline_view is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/search_result_proposal_flight_info_view_0".equals(tag)) {
            return new app.nordavio.databinding2.FlightCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_result_proposal_flight_info_view is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/select_country_bottom_sheet_dialog_fragment_0".equals(tag)) {
            return new app.nordavio.databinding2.ListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_country_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/select_date_bottom_sheet_dialog_fragment_0".equals(tag)) {
            return new app.nordavio.databinding2.CalendarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_date_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/support_bottom_sheet_dialog_fragmnent_0".equals(tag)) {
            return new app.nordavio.databinding2.CardListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for support_bottom_sheet_dialog_fragmnent is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/terms_bottom_sheet_dialog_fragment_0".equals(tag)) {
            return new app.nordavio.databinding2.CardImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for terms_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/ticket_terms_bottom_sheet_dialog_fragment_0".equals(tag)) {
            return new app.nordavio.databinding2.CardFlightBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ticket_terms_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
        }
        // Cases 39, 40 and 46 wrap the single root view in a one-element array because these
        // binding classes are constructed from a View[]. The same classes are built from a
        // caller's array in the other getDataBinder.
        case 39: {
          if ("layout/timeline_city_divider_0".equals(tag)) {
            return new app.nordavio.databinding2.ViewArrayBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for timeline_city_divider is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/timeline_city_stop_0".equals(tag)) {
            // As with case 39, a single view becomes an array of length 1 before construction.
            return new app.nordavio.databinding2.ImageArrayBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for timeline_city_stop is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/travel_time_line_view_0".equals(tag)) {
            return new app.nordavio.databinding2.TravelTimeLineViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for travel_time_line_view is invalid. Received: " + tag);
        }
        // Case 43 follows case 41, matching the missing index 42 in layoutIds.
        case 43: {
          if ("layout/view_support_option_0".equals(tag)) {
            return new app.nordavio.databinding2.SupportOptionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_support_option is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/view_title_description_checkbox_0".equals(tag)) {
            return new app.nordavio.databinding2.CheckableTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_title_description_checkbox is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/view_travel_timeline_summary_0".equals(tag)) {
            return new app.nordavio.databinding2.ImageRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_travel_timeline_summary is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/view_travel_timeline_summary_airline_0".equals(tag)) {
            // Like cases 39 and 40, this wraps the view so the array-taking constructor can be
            // used.
            return new app.nordavio.databinding2.ImageViewBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_travel_timeline_summary_airline is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/item_popup_text_0".equals(tag)) {
            // TextBaseBindingImpl and PassengerItemBindingImpl are imported by simple name. They
            // belong to the same app.nordavio.databinding2 package that the other cases name in
            // full.
            return new TextBaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_text is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/passenger_item_view_0".equals(tag)) {
            return new PassengerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for passenger_item_view is invalid. Received: " + tag);
        }
      }
    }
    // Every index stored in layoutIds has a matching case, so this null is reached only when
    // layoutId was not listed and the lookup gave 0.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                       int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of the other views in the array are not
      // examined here.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only indices 39, 40 and 46 are handled. A listed single-root layout such as check_in_view
      // (index 4) passes the tag check here and then falls through to return null instead of
      // throwing.
      switch (localizedLayoutId) {
        case 39: {
          if ("layout/timeline_city_divider_0".equals(tag)) {
            // The caller's array is passed through whole, whereas the single-view method wraps one
            // view in a new array.
            return new app.nordavio.databinding2.ViewArrayBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for timeline_city_divider is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/timeline_city_stop_0".equals(tag)) {
            return new app.nordavio.databinding2.ImageArrayBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for timeline_city_stop is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/view_travel_timeline_summary_airline_0".equals(tag)) {
            return new app.nordavio.databinding2.ImageViewBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_travel_timeline_summary_airline is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unlisted layout ids, and for listed layouts other than 39, 40 and 46 whose first
    // view has a tag.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. An unknown tag such as "layout/unknown_0" also ends as 0
    // through the null check below.
    if (tag == null) {
      return 0;
    }
    // The first call here triggers the static initializer of InnerLayoutIdLookup, building all 46
    // entries at that moment rather than at class load of the mapper.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null test is needed because unboxing a missing (null) Integer would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id that was never put, so unknown BR ids come back as
    // null, not as an empty string.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Twenty-eight variable names, matching the capacity, keyed by ids from
     * app.nordavio.android.BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.checked, "checked");
      sKeys.put(BR.dateText, "dateText");
      sKeys.put(BR.day, "day");
      sKeys.put(BR.description, "description");
      sKeys.put(BR.enabled, "enabled");
      sKeys.put(BR.imageTitle, "imageTitle");
      sKeys.put(BR.imageUrl, "imageUrl");
      sKeys.put(BR.isDirect, "isDirect");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.label, "label");
      sKeys.put(BR.maxDay, "maxDay");
      sKeys.put(BR.maxMonthIndex, "maxMonthIndex");
      sKeys.put(BR.message, "message");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.month, "month");
      sKeys.put(BR.monthNames, "monthNames");
      sKeys.put(BR.option, "option");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.primaryTitle, "primaryTitle");
      sKeys.put(BR.query, "query");
      sKeys.put(BR.subtitle, "subtitle");
      sKeys.put(BR.text, "text");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.url, "url");
      sKeys.put(BR.value, "value");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.year, "year");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Each key is one of the tag strings that getDataBinder compares against. Each value is the
     * R.layout id from app.nordavio.android, even where layoutIds was keyed by a LayoutIds
     * constant. For example, "layout/price_view_0" maps to R.layout.price_view.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      sKeys.put("layout/airline_logo_group_viewe_0", app.nordavio.android.R.layout.airline_logo_group_viewe);
      sKeys.put("layout/airline_logo_viewe_0", app.nordavio.android.R.layout.airline_logo_viewe);
      sKeys.put("layout/calendar_day_item_view_0", app.nordavio.android.R.layout.calendar_day_item_view);
      sKeys.put("layout/check_in_view_0", app.nordavio.android.R.layout.check_in_view);
      sKeys.put("layout/check_out_view_0", app.nordavio.android.R.layout.check_out_view);
      sKeys.put("layout/country_item_view_0", app.nordavio.android.R.layout.country_item_view);
      sKeys.put("layout/country_phone_number_item_view_0", app.nordavio.android.R.layout.country_phone_number_item_view);
      sKeys.put("layout/date_picker_dialog_0", app.nordavio.android.R.layout.date_picker_dialog);
      sKeys.put("layout/dialog_confirmation_0", app.nordavio.android.R.layout.dialog_confirmation);
      sKeys.put("layout/dialog_expiration_0", app.nordavio.android.R.layout.dialog_expiration);
      sKeys.put("layout/dialog_open_settings_0", app.nordavio.android.R.layout.dialog_open_settings);
      sKeys.put("layout/error_item_view_0", app.nordavio.android.R.layout.error_item_view);
      sKeys.put("layout/fare_rules_view_0", app.nordavio.android.R.layout.fare_rules_view);
      sKeys.put("layout/flight_info_view_0", app.nordavio.android.R.layout.flight_info_view);
      sKeys.put("layout/flight_rate_and_review_dialog_fragment_0", app.nordavio.android.R.layout.flight_rate_and_review_dialog_fragment);
      sKeys.put("layout/fragment_flight_delay_bottom_sheet_0", app.nordavio.android.R.layout.fragment_flight_delay_bottom_sheet);
      sKeys.put("layout/fragment_notice_dialog_bottom_sheet_0", app.nordavio.android.R.layout.fragment_notice_dialog_bottom_sheet);
      sKeys.put("layout/item_view_flight_detail_expanded_0", app.nordavio.android.R.layout.item_view_flight_detail_expanded);
      sKeys.put("layout/item_view_flight_detail_summary_0", app.nordavio.android.R.layout.item_view_flight_detail_summary);
      sKeys.put("layout/item_view_flight_detail_title_0", app.nordavio.android.R.layout.item_view_flight_detail_title);
      sKeys.put("layout/item_view_stop_detail_expanded_0", app.nordavio.android.R.layout.item_view_stop_detail_expanded);
      sKeys.put("layout/passenger_minimal_view_0", app.nordavio.android.R.layout.passenger_minimal_view);
      sKeys.put("layout/plp_double_airline_logo_viewe_0", app.nordavio.android.R.layout.plp_double_airline_logo_viewe);
      sKeys.put("layout/plp_single_airline_logo_viewe_0", app.nordavio.android.R.layout.plp_single_airline_logo_viewe);
      sKeys.put("layout/plp_triple_airline_logo_viewe_0", app.nordavio.android.R.layout.plp_triple_airline_logo_viewe);
      sKeys.put("layout/price_detail_bottom_sheet_dialog_fragment_0", app.nordavio.android.R.layout.price_detail_bottom_sheet_dialog_fragment);
      sKeys.put("layout/price_detail_divder_view_0", app.nordavio.android.R.layout.price_detail_divder_view);
      sKeys.put("layout/price_detail_item_view_0", app.nordavio.android.R.layout.price_detail_item_view);
      sKeys.put("layout/price_view_0", app.nordavio.android.R.layout.price_view);
      sKeys.put("layout/reduced_price_detail_item_view_0", app.nordavio.android.R.layout.reduced_price_detail_item_view);
      sKeys.put("layout/search_result_airline_view_0", app.nordavio.android.R.layout.search_result_airline_view);
      sKeys.put("layout/search_result_proposal_flight_info_view_0", app.nordavio.android.R.layout.search_result_proposal_flight_info_view);
      sKeys.put("layout/select_country_bottom_sheet_dialog_fragment_0", app.nordavio.android.R.layout.select_country_bottom_sheet_dialog_fragment);
      sKeys.put("layout/select_date_bottom_sheet_dialog_fragment_0", app.nordavio.android.R.layout.select_date_bottom_sheet_dialog_fragment);
      sKeys.put("layout/support_bottom_sheet_dialog_fragmnent_0", app.nordavio.android.R.layout.support_bottom_sheet_dialog_fragmnent);
      sKeys.put("layout/terms_bottom_sheet_dialog_fragment_0", app.nordavio.android.R.layout.terms_bottom_sheet_dialog_fragment);
      sKeys.put("layout/ticket_terms_bottom_sheet_dialog_fragment_0", app.nordavio.android.R.layout.ticket_terms_bottom_sheet_dialog_fragment);
      sKeys.put("layout/travel_time_line_view_0", app.nordavio.android.R.layout.travel_time_line_view);
      sKeys.put("layout/view_support_option_0", app.nordavio.android.R.layout.view_support_option);
      sKeys.put("layout/view_title_description_checkbox_0", app.nordavio.android.R.layout.view_title_description_checkbox);
      sKeys.put("layout/view_travel_timeline_summary_0", app.nordavio.android.R.layout.view_travel_timeline_summary);
      // Insertion order has no effect in a HashMap. These last five entries cover the two
      // R.layout-keyed layouts and the three layouts the array form of getDataBinder can build.
      sKeys.put("layout/item_popup_text_0", app.nordavio.android.R.layout.item_popup_text);
      sKeys.put("layout/passenger_item_view_0", app.nordavio.android.R.layout.passenger_item_view);
      sKeys.put("layout/timeline_city_divider_0", app.nordavio.android.R.layout.timeline_city_divider);
      sKeys.put("layout/timeline_city_stop_0", app.nordavio.android.R.layout.timeline_city_stop);
      sKeys.put("layout/view_travel_timeline_summary_airline_0", app.nordavio.android.R.layout.view_travel_timeline_summary_airline);
    }
  }
}
