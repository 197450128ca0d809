/*
 * Resolves data-binding objects for thirteen passenger-related layouts and answers the library's
 * reverse lookups from tag string to layout id and from binding-property id to property name. A
 * layout id passes through INTERNAL_LAYOUT_ID_LOOKUP to a local code from 1 to 13. The switch in
 * getDataBinder then requires the root view's tag to equal that layout's tag string before it
 * constructs the binding. getLayoutId reads the tag-to-id table and convertBrIdToString reads the
 * property-name table; both live in nested classes and are filled once in static initializers.
 * collectDependencies returns a fresh list of nine further mappers.
 */
package app.nordavio.passengers;

import app.nordavio.android.BR;
import java.util.HashMap;
import android.util.SparseArray;
import databinding.identification.FragmentContainerBindingImpl;
import databinding.identification.IconTextRowBindingImpl;
import databinding.identification.IdentificationFragmentBinding;
import databinding.identification.InputFormBindingImpl;
import databinding.identification.PassengerComposeBindingImpl;
import databinding.identification.SolreZoBindingImpl;
import databinding.identification.PassengerItemBindingImpl;
import databinding.identification.PassengerItemBindingImpl2;
import databinding.identification.PassengerSummaryBindingImpl;
import databinding.identification.PassengersFooterBindingImpl;
import databinding.identification.PassengersFragmentBindingImpl;
import databinding.identification.ProgressFabBinding;
import databinding.identification.StringBindingImpl;

import passengerlayouts.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes 1 to 13 are the switch labels in getDataBinder; 0 stays unused because
   * SparseIntArray.get returns 0 when a layout id is absent.
   */
  private static final int LAYOUT_ACTIVITYPASSENGERS = 1;

  private static final int LAYOUT_ADDPASSENGERHEADERITEMVIEW = 2;

  private static final int LAYOUT_ADDPASSENGERNOTICEVIEWITEM = 3;

  private static final int LAYOUT_FORMERPASSENGERITEMVIEW = 4;

  private static final int LAYOUT_FRAGMENTADDPASSENGERDETAILINFO = 5;

  private static final int LAYOUT_FRAGMENTMANAGEPASSENGERS = 6;

  private static final int LAYOUT_FRAGMENTSELECTPASSENGERS = 7;

  private static final int LAYOUT_LEADGUESTBOTTOMSHEET = 8;

  private static final int LAYOUT_MANAGEPASSENGERITEMVIEW = 9;

  private static final int LAYOUT_PASSENGERLISTEITEMVIEW = 10;

  private static final int LAYOUT_SELECTPASSENGERCHILDRENAGENOTICE = 11;

  private static final int LAYOUT_VIEWPASSPORTONLYIDENTIFICATION = 12;

  private static final int LAYOUT_VIEWPASSPORTORIDIDENTIFICATION = 13;

  /**
   * The static block below stores one entry for each local code, so every stored code has a switch
   * case; a layout id added here without a matching case would fall through to return null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_passengers, LAYOUT_ACTIVITYPASSENGERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.add_passenger_header_item_view, LAYOUT_ADDPASSENGERHEADERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.add_passenger_notice_view_item, LAYOUT_ADDPASSENGERNOTICEVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.former_passenger_item_view, LAYOUT_FORMERPASSENGERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_add_passenger_detail_info, LAYOUT_FRAGMENTADDPASSENGERDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_manage_passengers, LAYOUT_FRAGMENTMANAGEPASSENGERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_select_passengers, LAYOUT_FRAGMENTSELECTPASSENGERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.lead_guest_bottom_sheet, LAYOUT_LEADGUESTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.manage_passenger_item_view, LAYOUT_MANAGEPASSENGERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.passenger_liste_item_view, LAYOUT_PASSENGERLISTEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.select_passenger_children_age_notice, LAYOUT_SELECTPASSENGERCHILDRENAGENOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_passport_only_identification, LAYOUT_VIEWPASSPORTONLYIDENTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_passport_or_id_identification, LAYOUT_VIEWPASSPORTORIDIDENTIFICATION);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Nine mappers, matching the capacity; a new list with new instances is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.nordavio.common.DataBinderMapperImpl());
    result.add(new app.nordavio.domain.DataBinderMapperImpl());
    result.add(new app.nordavio.helper.DataBinderMapperImpl());
    result.add(new app.nordavio.hotel_common.DataBinderMapperImpl());
    result.add(new app.nordavio.model.DataBinderMapperImpl());
    result.add(new app.nordavio.navigation.DataBinderMapperImpl());
    result.add(new app.nordavio.resource.DataBinderMapperImpl());
    result.add(new app.nordavio.ui_widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id gives 0, which skips the tag check and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a stored layout, an untagged root view is rejected before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Trace: the id stored under LayoutIds.activity_passengers becomes code 1, and a root view
        // tagged "layout/activity_passengers_0" yields a FragmentContainerBindingImpl; any other
        // tag throws IllegalArgumentException naming the received tag.
        case  LAYOUT_ACTIVITYPASSENGERS: {
          if ("layout/activity_passengers_0".equals(tag)) {
            return new FragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_passengers is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDPASSENGERHEADERITEMVIEW: {
          if ("layout/add_passenger_header_item_view_0".equals(tag)) {
            return new StringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_passenger_header_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDPASSENGERNOTICEVIEWITEM: {
          if ("layout/add_passenger_notice_view_item_0".equals(tag)) {
            return new IconTextRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_passenger_notice_view_item is invalid. Received: " + tag);
        }
        // former_passenger_item_view (code 4) and passenger_liste_item_view (code 10) build two
        // distinct classes, PassengerItemBindingImpl and PassengerItemBindingImpl2, so each of the
        // two layouts keeps its own binding class.
        case  LAYOUT_FORMERPASSENGERITEMVIEW: {
          if ("layout/former_passenger_item_view_0".equals(tag)) {
            return new PassengerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for former_passenger_item_view is invalid. Received: " + tag);
        }
        // Because equals is called on the literal, a tag that is not a String never matches and
        // reaches the throw rather than failing with a ClassCastException.
        case  LAYOUT_FRAGMENTADDPASSENGERDETAILINFO: {
          if ("layout/fragment_add_passenger_detail_info_0".equals(tag)) {
            return new IdentificationFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_passenger_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGEPASSENGERS: {
          if ("layout/fragment_manage_passengers_0".equals(tag)) {
            return new ProgressFabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_passengers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTPASSENGERS: {
          if ("layout/fragment_select_passengers_0".equals(tag)) {
            return new PassengersFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_passengers is invalid. Received: " + tag);
        }
        case  LAYOUT_LEADGUESTBOTTOMSHEET: {
          if ("layout/lead_guest_bottom_sheet_0".equals(tag)) {
            return new PassengersFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lead_guest_bottom_sheet is invalid. Received: " + tag);
        }
        // Code 9 (manage_passenger_item_view) builds PassengerSummaryBindingImpl, while code 6
        // (fragment_manage_passengers) builds ProgressFabBinding; the class is picked by the local
        // code alone, and the tag only has to match.
        case  LAYOUT_MANAGEPASSENGERITEMVIEW: {
          if ("layout/manage_passenger_item_view_0".equals(tag)) {
            return new PassengerSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_passenger_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSENGERLISTEITEMVIEW: {
          if ("layout/passenger_liste_item_view_0".equals(tag)) {
            return new PassengerItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for passenger_liste_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTPASSENGERCHILDRENAGENOTICE: {
          if ("layout/select_passenger_children_age_notice_0".equals(tag)) {
            return new PassengerComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_passenger_children_age_notice is invalid. Received: " + tag);
        }
        // Codes 12 and 13 differ only in their tag strings, so a root view carrying the other
        // layout's tag throws instead of receiving the wrong binding.
        case  LAYOUT_VIEWPASSPORTONLYIDENTIFICATION: {
          if ("layout/view_passport_only_identification_0".equals(tag)) {
            return new SolreZoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_passport_only_identification is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPASSPORTORIDIDENTIFICATION: {
          if ("layout/view_passport_or_id_identification_0".equals(tag)) {
            return new InputFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_passport_or_id_identification is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every stored
    // code has a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below is never
    // out of range.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a stored layout only the first view's tag is required; whether or not it passes, every
    // path that does not throw ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both return 0, and checking tmpVal first keeps the unboxing away from
    // a missing entry. Example: "layout/lead_guest_bottom_sheet_0" returns
    // R.layout.lead_guest_bottom_sheet.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id not placed in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * As a static nested class, this is initialized by Java only on first use, which here is
   * convertBrIdToString; its 21 entries fill the capacity given.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // BR._all is registered under the name "_all", so convertBrIdToString resolves it like any
      // other property id.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.adultCount, "adultCount");
      sKeys.put(BR.birthDate, "birthDate");
      sKeys.put(BR.checked, "checked");
      sKeys.put(BR.childCount, "childCount");
      sKeys.put(BR.firstName, "firstName");
      sKeys.put(BR.idCardNumber, "idCardNumber");
      sKeys.put(BR.infantCount, "infantCount");
      sKeys.put(BR.issuingCountry, "issuingCountry");
      sKeys.put(BR.issuingCountryName, "issuingCountryName");
      sKeys.put(BR.lastName, "lastName");
      sKeys.put(BR.nationalityCode, "nationalityCode");
      sKeys.put(BR.nationalityName, "nationalityName");
      sKeys.put(BR.passenger, "passenger");
      sKeys.put(BR.passengerData, "passengerData");
      sKeys.put(BR.passportExpiry, "passportExpiry");
      sKeys.put(BR.passportExpiryDate, "passportExpiryDate");
      sKeys.put(BR.selected, "selected");
      sKeys.put(BR.text, "text");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.visible, "visible");
    }
  }

  /**
   * Keys are exactly the tag strings tested in getDataBinder, and values come from R.layout, while
   * INTERNAL_LAYOUT_ID_LOOKUP is keyed by LayoutIds values.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_passengers_0", app.nordavio.android.R.layout.activity_passengers);
      sKeys.put("layout/add_passenger_header_item_view_0", app.nordavio.android.R.layout.add_passenger_header_item_view);
      sKeys.put("layout/add_passenger_notice_view_item_0", app.nordavio.android.R.layout.add_passenger_notice_view_item);
      sKeys.put("layout/former_passenger_item_view_0", app.nordavio.android.R.layout.former_passenger_item_view);
      sKeys.put("layout/fragment_add_passenger_detail_info_0", app.nordavio.android.R.layout.fragment_add_passenger_detail_info);
      sKeys.put("layout/fragment_manage_passengers_0", app.nordavio.android.R.layout.fragment_manage_passengers);
      sKeys.put("layout/fragment_select_passengers_0", app.nordavio.android.R.layout.fragment_select_passengers);
      sKeys.put("layout/lead_guest_bottom_sheet_0", app.nordavio.android.R.layout.lead_guest_bottom_sheet);
      sKeys.put("layout/manage_passenger_item_view_0", app.nordavio.android.R.layout.manage_passenger_item_view);
      sKeys.put("layout/passenger_liste_item_view_0", app.nordavio.android.R.layout.passenger_liste_item_view);
      sKeys.put("layout/select_passenger_children_age_notice_0", app.nordavio.android.R.layout.select_passenger_children_age_notice);
      sKeys.put("layout/view_passport_only_identification_0", app.nordavio.android.R.layout.view_passport_only_identification);
      sKeys.put("layout/view_passport_or_id_identification_0", app.nordavio.android.R.layout.view_passport_or_id_identification);
    }
  }
}
