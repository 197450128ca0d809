package app.nordavio.home;

import binding.ActivityMainBindingImpl;
import binding.AirlineItemViewBindingImpl;
import binding.AirlineSectionViewBindingImpl;
import binding.BannerSectionViewBindingImpl;
import binding.BannerSliderItemViewBindingImpl;
import binding.CurrencyItemViewBindingImpl;
import binding.DialogUserFeedbackBindingImpl;
import binding.FaqViewItemBindingImpl;
import binding.FeedbackSectionViewBindingImpl;
import binding.FlightTopDestinationItemViewBindingImpl;
import binding.FragmentFlightMyTripsBindingImpl;
import binding.FragmentFlightSearchSectionBindingImpl;
import binding.FragmentHomeMyTripsTabBindingImpl;
import binding.FragmentHomeProfileTabBindingImpl;
import binding.FragmentHomeSearchTabBindingImpl;
import binding.FragmentHotelMyTripsBindingImpl;
import binding.FragmentHotelSearchSectionBindingImpl;
import binding.HomeFooterItemsBindingImpl;
import binding.HotelTopDestinationItemViewBindingImpl;
import binding.HotelTripViewBindingImpl;
import binding.MyTripsHeaderItemViewBindingImpl;
import binding.MyTripsItemViewBindingImpl;
import binding.OfflinePaymentStepViewBindingImpl;
import binding.SelectCurrencyBottomSheetDialogFragmentBindingImpl;
import binding.SelectLanguageBottomSheetDialogFragmentBindingImpl;
import binding.SoftUpdateBottomSheetDialogFragmentBindingImpl;
import binding.TopFlightSectionViewBindingImpl;
import binding.TopHotelDestinationViewBindingImpl;
import binding.TripLoadingViewItemBindingImpl;
import binding.ValuePropositionItemViewBindingImpl;
import binding.ValuePropositionSectionViewBindingImpl;
import binding.ViewLoginRequiredBindingImpl;
import binding.ViewNoFlightReservationBindingImpl;
import binding.ViewNoHotelReservationBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the 34 layouts of this module to their binding classes. A layout id outside its table gets
 * null, so any mapper reached through collectDependencies is consulted instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is read
   * as "not this module". Each number must be positive and unique. Each must appear both in
   * INTERNAL_LAYOUT_ID_LOOKUP and as a case in getDataBinder. Adding a layout means adding a
   * constant, a put and a case, or the layout silently gets null.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_AIRLINEITEMVIEW = 2;

  private static final int LAYOUT_AIRLINESECTIONVIEW = 3;

  private static final int LAYOUT_BANNERSECTIONVIEW = 4;

  private static final int LAYOUT_BANNERSLIDERITEMVIEW = 5;

  private static final int LAYOUT_CURRENCYITEMVIEW = 6;

  private static final int LAYOUT_DIALOGUSERFEEDBACK = 7;

  private static final int LAYOUT_FAQVIEWITEM = 8;

  private static final int LAYOUT_FEEDBACKSECTIONVIEW = 9;

  private static final int LAYOUT_FLIGHTTOPDESTINATIONITEMVIEW = 10;

  private static final int LAYOUT_FRAGMENTFLIGHTMYTRIPS = 11;

  private static final int LAYOUT_FRAGMENTFLIGHTSEARCHSECTION = 12;

  private static final int LAYOUT_FRAGMENTHOMEMYTRIPSTAB = 13;

  private static final int LAYOUT_FRAGMENTHOMEPROFILETAB = 14;

  private static final int LAYOUT_FRAGMENTHOMESEARCHTAB = 15;

  private static final int LAYOUT_FRAGMENTHOTELMYTRIPS = 16;

  private static final int LAYOUT_FRAGMENTHOTELSEARCHSECTION = 17;

  private static final int LAYOUT_HOMEFOOTERITEMS = 18;

  private static final int LAYOUT_HOTELTOPDESTINATIONITEMVIEW = 19;

  private static final int LAYOUT_HOTELTRIPVIEW = 20;

  private static final int LAYOUT_MYTRIPSHEADERITEMVIEW = 21;

  private static final int LAYOUT_MYTRIPSITEMVIEW = 22;

  private static final int LAYOUT_OFFLINEPAYMENTSTEPVIEW = 23;

  private static final int LAYOUT_SELECTCURRENCYBOTTOMSHEETDIALOGFRAGMENT = 24;

  private static final int LAYOUT_SELECTLANGUAGEBOTTOMSHEETDIALOGFRAGMENT = 25;

  private static final int LAYOUT_SOFTUPDATEBOTTOMSHEETDIALOGFRAGMENT = 26;

  private static final int LAYOUT_TOPFLIGHTSECTIONVIEW = 27;

  private static final int LAYOUT_TOPHOTELDESTINATIONVIEW = 28;

  private static final int LAYOUT_TRIPLOADINGVIEWITEM = 29;

  private static final int LAYOUT_VALUEPROPOSITIONITEMVIEW = 30;

  private static final int LAYOUT_VALUEPROPOSITIONSECTIONVIEW = 31;

  private static final int LAYOUT_VIEWLOGINREQUIRED = 32;

  private static final int LAYOUT_VIEWNOFLIGHTRESERVATION = 33;

  /**
   * 34 is the highest case number. It equals the SparseIntArray capacity below and the number of
   * put calls.
   */
  private static final int LAYOUT_VIEWNOHOTELRESERVATION = 34;

  // Maps layout resource ids to the local case numbers used in getDataBinder
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // The static block fills the table when the class loads, before any getDataBinder call. Keys
    // are resource ids from app.nordavio.home.R, so only this module's layouts resolve here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.airline_item_view, LAYOUT_AIRLINEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.airline_section_view, LAYOUT_AIRLINESECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.banner_section_view, LAYOUT_BANNERSECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.banner_slider_item_view, LAYOUT_BANNERSLIDERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.currency_item_view, LAYOUT_CURRENCYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.dialog_user_feedback, LAYOUT_DIALOGUSERFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.faq_view_item, LAYOUT_FAQVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.feedback_section_view, LAYOUT_FEEDBACKSECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.flight_top_destination_item_view, LAYOUT_FLIGHTTOPDESTINATIONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.fragment_flight_my_trips, LAYOUT_FRAGMENTFLIGHTMYTRIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.fragment_flight_search_section, LAYOUT_FRAGMENTFLIGHTSEARCHSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.fragment_home_my_trips_tab, LAYOUT_FRAGMENTHOMEMYTRIPSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.fragment_home_profile_tab, LAYOUT_FRAGMENTHOMEPROFILETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.fragment_home_search_tab, LAYOUT_FRAGMENTHOMESEARCHTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.fragment_hotel_my_trips, LAYOUT_FRAGMENTHOTELMYTRIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.fragment_hotel_search_section, LAYOUT_FRAGMENTHOTELSEARCHSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.home_footer_items, LAYOUT_HOMEFOOTERITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.hotel_top_destination_item_view, LAYOUT_HOTELTOPDESTINATIONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.hotel_trip_view, LAYOUT_HOTELTRIPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.my_trips_header_item_view, LAYOUT_MYTRIPSHEADERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.my_trips_item_view, LAYOUT_MYTRIPSITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.offline_payment_step_view, LAYOUT_OFFLINEPAYMENTSTEPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.select_currency_bottom_sheet_dialog_fragment, LAYOUT_SELECTCURRENCYBOTTOMSHEETDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.select_language_bottom_sheet_dialog_fragment, LAYOUT_SELECTLANGUAGEBOTTOMSHEETDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.soft_update_bottom_sheet_dialog_fragment, LAYOUT_SOFTUPDATEBOTTOMSHEETDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.top_flight_section_view, LAYOUT_TOPFLIGHTSECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.top_hotel_destination_view, LAYOUT_TOPHOTELDESTINATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.trip_loading_view_item, LAYOUT_TRIPLOADINGVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.value_proposition_item_view, LAYOUT_VALUEPROPOSITIONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.value_proposition_section_view, LAYOUT_VALUEPROPOSITIONSECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.view_login_required, LAYOUT_VIEWLOGINREQUIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.view_no_flight_reservation, LAYOUT_VIEWNOFLIGHTRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.view_no_hotel_reservation, LAYOUT_VIEWNOHOTELRESERVATION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, skips the whole block and returns null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is rejected here, before the switch. The view
      // was not inflated with its binding tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } switch(localizedLayoutId) {
        // Each case accepts exactly one tag string, formed as "layout/" + layout name + "_0". For
        // example, activity_main must carry "layout/activity_main_0".
        case  LAYOUT_ACTIVITYMAIN: {
          // equals is called on the constant, so a tag of another type, or any other string,
          // simply fails the match. The result is the IllegalArgumentException below, not a
          // ClassCastException.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // A mismatched tag fails right away instead of falling through to null. The received tag
          // is part of the message, which shows which layout the view really came from.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Same rule as activity_main: the only accepted tag is "layout/airline_item_view_0".
        // Anything else throws.
        case  LAYOUT_AIRLINEITEMVIEW: {
          if ("layout/airline_item_view_0".equals(tag)) {
            return new AirlineItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for airline_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_AIRLINESECTIONVIEW: {
          if ("layout/airline_section_view_0".equals(tag)) {
            return new AirlineSectionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for airline_section_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERSECTIONVIEW: {
          if ("layout/banner_section_view_0".equals(tag)) {
            return new BannerSectionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_section_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERSLIDERITEMVIEW: {
          if ("layout/banner_slider_item_view_0".equals(tag)) {
            return new BannerSliderItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_slider_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CURRENCYITEMVIEW: {
          if ("layout/currency_item_view_0".equals(tag)) {
            return new CurrencyItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for currency_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERFEEDBACK: {
          if ("layout/dialog_user_feedback_0".equals(tag)) {
            return new DialogUserFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FAQVIEWITEM: {
          if ("layout/faq_view_item_0".equals(tag)) {
            return new FaqViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for faq_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKSECTIONVIEW: {
          if ("layout/feedback_section_view_0".equals(tag)) {
            return new FeedbackSectionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_section_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIGHTTOPDESTINATIONITEMVIEW: {
          if ("layout/flight_top_destination_item_view_0".equals(tag)) {
            return new FlightTopDestinationItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flight_top_destination_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLIGHTMYTRIPS: {
          if ("layout/fragment_flight_my_trips_0".equals(tag)) {
            return new FragmentFlightMyTripsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flight_my_trips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLIGHTSEARCHSECTION: {
          if ("layout/fragment_flight_search_section_0".equals(tag)) {
            return new FragmentFlightSearchSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flight_search_section is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEMYTRIPSTAB: {
          if ("layout/fragment_home_my_trips_tab_0".equals(tag)) {
            return new FragmentHomeMyTripsTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_my_trips_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPROFILETAB: {
          if ("layout/fragment_home_profile_tab_0".equals(tag)) {
            return new FragmentHomeProfileTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_profile_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMESEARCHTAB: {
          if ("layout/fragment_home_search_tab_0".equals(tag)) {
            return new FragmentHomeSearchTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_search_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTELMYTRIPS: {
          if ("layout/fragment_hotel_my_trips_0".equals(tag)) {
            return new FragmentHotelMyTripsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotel_my_trips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTELSEARCHSECTION: {
          if ("layout/fragment_hotel_search_section_0".equals(tag)) {
            return new FragmentHotelSearchSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotel_search_section is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFOOTERITEMS: {
          if ("layout/home_footer_items_0".equals(tag)) {
            return new HomeFooterItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_footer_items is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTELTOPDESTINATIONITEMVIEW: {
          if ("layout/hotel_top_destination_item_view_0".equals(tag)) {
            return new HotelTopDestinationItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_top_destination_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTELTRIPVIEW: {
          if ("layout/hotel_trip_view_0".equals(tag)) {
            return new HotelTripViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_trip_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MYTRIPSHEADERITEMVIEW: {
          if ("layout/my_trips_header_item_view_0".equals(tag)) {
            return new MyTripsHeaderItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_trips_header_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MYTRIPSITEMVIEW: {
          if ("layout/my_trips_item_view_0".equals(tag)) {
            return new MyTripsItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_trips_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINEPAYMENTSTEPVIEW: {
          if ("layout/offline_payment_step_view_0".equals(tag)) {
            return new OfflinePaymentStepViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_payment_step_view is invalid. Received: " + tag);
        }
        // Long layout names keep the same format. The tag is the full name with the "_0" suffix,
        // and the message names the layout without it.
        case  LAYOUT_SELECTCURRENCYBOTTOMSHEETDIALOGFRAGMENT: {
          if ("layout/select_currency_bottom_sheet_dialog_fragment_0".equals(tag)) {
            return new SelectCurrencyBottomSheetDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_currency_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTLANGUAGEBOTTOMSHEETDIALOGFRAGMENT: {
          if ("layout/select_language_bottom_sheet_dialog_fragment_0".equals(tag)) {
            return new SelectLanguageBottomSheetDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_language_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SOFTUPDATEBOTTOMSHEETDIALOGFRAGMENT: {
          if ("layout/soft_update_bottom_sheet_dialog_fragment_0".equals(tag)) {
            return new SoftUpdateBottomSheetDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for soft_update_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPFLIGHTSECTIONVIEW: {
          if ("layout/top_flight_section_view_0".equals(tag)) {
            return new TopFlightSectionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_flight_section_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPHOTELDESTINATIONVIEW: {
          if ("layout/top_hotel_destination_view_0".equals(tag)) {
            return new TopHotelDestinationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_hotel_destination_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TRIPLOADINGVIEWITEM: {
          if ("layout/trip_loading_view_item_0".equals(tag)) {
            return new TripLoadingViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trip_loading_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VALUEPROPOSITIONITEMVIEW: {
          if ("layout/value_proposition_item_view_0".equals(tag)) {
            return new ValuePropositionItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for value_proposition_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VALUEPROPOSITIONSECTIONVIEW: {
          if ("layout/value_proposition_section_view_0".equals(tag)) {
            return new ValuePropositionSectionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for value_proposition_section_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOGINREQUIRED: {
          if ("layout/view_login_required_0".equals(tag)) {
            return new ViewLoginRequiredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_login_required is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNOFLIGHTRESERVATION: {
          if ("layout/view_no_flight_reservation_0".equals(tag)) {
            return new ViewNoFlightReservationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_no_flight_reservation is invalid. Received: " + tag);
        }
        // The last case, number 34. Every constant from 1 to 34 has exactly one case, so no known
        // layout reaches the trailing return null with a valid tag.
        case  LAYOUT_VIEWNOHOTELRESERVATION: {
          if ("layout/view_no_hotel_reservation_0".equals(tag)) {
            return new ViewNoHotelReservationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_no_hotel_reservation is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup. That stops views[0] below from
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Tags on the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 13 matches the number of mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.nordavio.account_settings.DataBinderMapperImpl());
    result.add(new app.nordavio.common.DataBinderMapperImpl());
    result.add(new app.nordavio.domain.DataBinderMapperImpl());
    result.add(new app.nordavio.flight_plp.DataBinderMapperImpl());
    // This mapper's own table is empty. It adds only the mappers from its own collectDependencies
    // list.
    result.add(new app.nordavio.helper.DataBinderMapperImpl());
    result.add(new app.nordavio.hotel_common.DataBinderMapperImpl());
    result.add(new app.nordavio.hotel_plp.DataBinderMapperImpl());
    result.add(new app.nordavio.login_and_register.DataBinderMapperImpl());
    result.add(new app.nordavio.model.DataBinderMapperImpl());
    result.add(new app.nordavio.navigation.DataBinderMapperImpl());
    result.add(new app.nordavio.resource.DataBinderMapperImpl());
    result.add(new app.nordavio.ui_widget.DataBinderMapperImpl());
    return result;
  }
}
