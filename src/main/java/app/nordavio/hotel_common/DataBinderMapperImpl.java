/*
 * Resolves data-binding layout ids to the binding classes that wrap inflated views for this
 * module's layouts, and translates between layout tags, layout ids and binding-variable ids.
 * getDataBinder first turns the incoming layout id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one tag expected for
 * that layout before it builds the binding. getLayoutId and convertBrIdToString read two static
 * tables that their nested holder classes build on first use. collectDependencies lists the
 * mappers of other modules that the data binding runtime also consults.
 */
package app.nordavio.hotel_common;

import app.binding.ShowAllViewBinding;
import app.nordavio.android.BR;
import java.util.HashMap;
import android.util.SparseArray;
import res.BR2;

import app.binding.HeaderBindingImpl;
import app.binding.FrameTextBinding;
import app.binding.NumberPickerDialogBinding;
import app.binding.CardImageBinding;
import app.binding.CardImageTextBinding;
import app.binding.SheetToolbarBinding;
import app.binding.ButtonListBinding;
import app.binding.RecyclerSheetBinding;
import app.binding.TravelersSheetBinding;
import app.binding.CheckInOutBinding;
import app.binding.IconAndTitleBinding;
import app.binding.SearchSheetBindingImpl;
import app.binding.BelteTiaViewBinding;
import app.binding.HotelAddressItemViewBinding;
import app.binding.HotelAreaViewBinding;
import app.binding.HotelFacilitiesViewBinding;
import app.binding.QuaroVelViewBinding;
import app.binding.PlaceItemDetailedViewBinding;
import app.binding.PlaceItemViewBinding;
import app.binding.PriceBreakDownDialogBottomSheetBinding;
import app.binding.ImageTitleBinding;
import app.binding.CardDetailsBindingImpl;
import app.binding.SubtitleBindingImpl;
import app.binding.ImageBindingImpl;
import app.binding.ProductCardBindingImpl;
import app.binding.PriceSummaryBinding;
import app.binding.ProductCardDetailBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants are small positive ints used only as values of
   * INTERNAL_LAYOUT_ID_LOOKUP and as switch labels in getDataBinder. They start at 1 because
   * SparseIntArray.get returns 0 for a missing key, so 0 must stay free to mean the layout id is
   * not handled here.
   */
  private static final int LAYOUT_FACILITYITEMVIEW = 1;

  private static final int LAYOUT_FACILITYTITLEVIEW = 2;

  private static final int LAYOUT_FRAGMENTCHILDAGEPICKERBOTTOMSHEETDIALOG = 3;

  private static final int LAYOUT_FRAGMENTEDITHOTELSEARCHBOTTOMSHEET = 4;

  private static final int LAYOUT_FRAGMENTEXPIRATIONDIALOGBOTTOMSHEET = 5;

  private static final int LAYOUT_FRAGMENTHOTELABOUT = 6;

  private static final int LAYOUT_FRAGMENTHOTELAREAS = 7;

  private static final int LAYOUT_FRAGMENTHOTELFACILITIES = 8;

  private static final int LAYOUT_FRAGMENTHOTELOPTIONSBOTTOMSHEETDIALOG = 9;

  private static final int LAYOUT_FRAGMENTHOTELPOLICIES = 10;

  private static final int LAYOUT_FRAGMENTHOTELSEARCH = 11;

  private static final int LAYOUT_FRAGMENTSELECTHOTELDESTINATIONBOTTOMSHEET = 12;

  private static final int LAYOUT_HOTELABOUTVIEW = 13;

  private static final int LAYOUT_HOTELADDRESSITEMVIEW = 14;

  private static final int LAYOUT_HOTELAREAVIEW = 15;

  private static final int LAYOUT_HOTELFACILITIESVIEW = 16;

  private static final int LAYOUT_HOTELPOLICIESVIEW = 17;

  private static final int LAYOUT_PLACEITEMDETAILEDVIEW = 18;

  private static final int LAYOUT_PLACEITEMVIEW = 19;

  private static final int LAYOUT_PRICEBREAKDOWNDIALOGBOTTOMSHEET = 20;
  /**
   * Numbering goes from 20 to 22 here. Only distinctness matters, because no code in this class
   * does arithmetic on these values or relies on them being consecutive.
   */
  private static final int LAYOUT_TOOLBARVIEW = 22;

  private static final int LAYOUT_VIEWCHILDAGE = 23;

  private static final int LAYOUT_VIEWDESTINATIONRESULTTITLE = 24;

  private static final int LAYOUT_VIEWDESTINATIONSEARCHNORESULT = 25;

  private static final int LAYOUT_VIEWDESTINATIONSEARCHRESULT = 26;

  private static final int LAYOUT_VIEWHOTELPURCHASESUMMARY = 27;

  private static final int LAYOUT_VIEWHOTELROOMSUMMARY = 28;

  /**
   * Highest local constant. A new layout needs an unused value, a matching put in the static block
   * below, a case in getDataBinder and a tag entry in InnerLayoutIdLookup. Without the put,
   * getDataBinder returns null for it; without the tag entry, getLayoutId returns 0 for its tag.
   */
  private static final int LAYOUT_SHOWALLVIEW = 29;

  /**
   * Maps an incoming layout id to a local constant above. The initial capacity 28 equals the
   * number of puts below, so the array need not grow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each key is the id a caller passes to getDataBinder as layoutId, and the value picks the
    // switch branch. If two keys were equal, the later put would replace the earlier one, and one
    // layout would be routed to the other's branch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.facility_item_view, LAYOUT_FACILITYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.facility_title_view, LAYOUT_FACILITYTITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.fragment_child_age_picker_bottom_sheet_dialog, LAYOUT_FRAGMENTCHILDAGEPICKERBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.fragment_edit_hotel_search_bottom_sheet, LAYOUT_FRAGMENTEDITHOTELSEARCHBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.fragment_expiration_dialog_bottom_sheet, LAYOUT_FRAGMENTEXPIRATIONDIALOGBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.fragment_hotel_about, LAYOUT_FRAGMENTHOTELABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.fragment_hotel_areas, LAYOUT_FRAGMENTHOTELAREAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.fragment_hotel_facilities, LAYOUT_FRAGMENTHOTELFACILITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.fragment_hotel_options_bottom_sheet_dialog, LAYOUT_FRAGMENTHOTELOPTIONSBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.fragment_hotel_policies, LAYOUT_FRAGMENTHOTELPOLICIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.fragment_hotel_search, LAYOUT_FRAGMENTHOTELSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.fragment_select_hotel_destination_bottom_sheet, LAYOUT_FRAGMENTSELECTHOTELDESTINATIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.hotel_about_view, LAYOUT_HOTELABOUTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.hotel_address_item_view, LAYOUT_HOTELADDRESSITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.hotel_area_view, LAYOUT_HOTELAREAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.hotel_facilities_view, LAYOUT_HOTELFACILITIESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.hotel_policies_view, LAYOUT_HOTELPOLICIESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.place_item_detailed_view, LAYOUT_PLACEITEMDETAILEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.place_item_view, LAYOUT_PLACEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.price_break_down_dialog_bottom_sheet, LAYOUT_PRICEBREAKDOWNDIALOGBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.toolbar_view, LAYOUT_TOOLBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.view_child_age, LAYOUT_VIEWCHILDAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.view_destination_result_title, LAYOUT_VIEWDESTINATIONRESULTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.view_destination_search_no_result, LAYOUT_VIEWDESTINATIONSEARCHNORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.view_destination_search_result, LAYOUT_VIEWDESTINATIONSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.view_hotel_purchase_summary, LAYOUT_VIEWHOTELPURCHASESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BR2.view_hotel_room_summary, LAYOUT_VIEWHOTELROOMSUMMARY);
    // This key comes from app.nordavio.android.R.layout, the same class InnerLayoutIdLookup takes
    // its values from. So getLayoutId("layout/show_all_view_0") returns exactly this key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.android.R.layout.show_all_view, LAYOUT_SHOWALLVIEW);
  }

  /**
   * Returns a new list on each call, holding the base adapters mapper and six module mappers.
   * Layouts and binding ids owned by those modules are resolved by them, not by this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.nordavio.common.DataBinderMapperImpl());
    result.add(new app.nordavio.domain.DataBinderMapperImpl());
    result.add(new app.nordavio.helper.DataBinderMapperImpl());
    result.add(new app.nordavio.model.DataBinderMapperImpl());
    result.add(new app.nordavio.navigation.DataBinderMapperImpl());
    result.add(new app.nordavio.resource.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. It translates layoutId to a local constant,
   * returns null when the layout is not one of this module's, requires a non-null tag on the view,
   * and then accepts only the exact tag expected for that layout. For example, an id that the
   * lookup maps to 19 (LAYOUT_PLACEITEMVIEW), with tag "layout/place_item_view_0", yields a new
   * PlaceItemViewBinding. The same id with any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id never put in the lookup returns the default 0, which fails the > 0 test and reaches
    // return null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for ids handled here. A view with no tag gets a RuntimeException
      // rather than a null binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares its tag with one literal using "literal".equals(tag), which works for
      // any tag object. A non-String tag, or a String naming another layout or another suffix,
      // falls through to that case's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_FACILITYITEMVIEW: {
          // The binding wraps the view and bindingComponent passed in. A new object is made on
          // every call, and nothing is cached here.
          if ("layout/facility_item_view_0".equals(tag)) {
            return new HeaderBindingImpl(bindingComponent, view);
          }
          // The message includes the received tag, so a mismatch between the layout id and the
          // inflated layout can be traced from the exception text.
          throw new IllegalArgumentException("The tag for facility_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FACILITYTITLEVIEW: {
          if ("layout/facility_title_view_0".equals(tag)) {
            return new FrameTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for facility_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHILDAGEPICKERBOTTOMSHEETDIALOG: {
          if ("layout/fragment_child_age_picker_bottom_sheet_dialog_0".equals(tag)) {
            return new NumberPickerDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_age_picker_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITHOTELSEARCHBOTTOMSHEET: {
          if ("layout/fragment_edit_hotel_search_bottom_sheet_0".equals(tag)) {
            return new CardImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_hotel_search_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPIRATIONDIALOGBOTTOMSHEET: {
          if ("layout/fragment_expiration_dialog_bottom_sheet_0".equals(tag)) {
            return new CardImageTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_expiration_dialog_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTELABOUT: {
          if ("layout/fragment_hotel_about_0".equals(tag)) {
            return new SheetToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotel_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTELAREAS: {
          if ("layout/fragment_hotel_areas_0".equals(tag)) {
            return new ButtonListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotel_areas is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTELFACILITIES: {
          if ("layout/fragment_hotel_facilities_0".equals(tag)) {
            return new RecyclerSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotel_facilities is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTELOPTIONSBOTTOMSHEETDIALOG: {
          if ("layout/fragment_hotel_options_bottom_sheet_dialog_0".equals(tag)) {
            return new TravelersSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotel_options_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTELPOLICIES: {
          if ("layout/fragment_hotel_policies_0".equals(tag)) {
            return new CheckInOutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotel_policies is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTELSEARCH: {
          if ("layout/fragment_hotel_search_0".equals(tag)) {
            return new IconAndTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotel_search is invalid. Received: " + tag);
        }
        // As in every case, the expected tag is the layout name with "layout/" in front and "_0"
        // after. The same strings are the keys of InnerLayoutIdLookup, so any tag accepted here is
        // also one getLayoutId resolves.
        case  LAYOUT_FRAGMENTSELECTHOTELDESTINATIONBOTTOMSHEET: {
          if ("layout/fragment_select_hotel_destination_bottom_sheet_0".equals(tag)) {
            return new SearchSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_hotel_destination_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTELABOUTVIEW: {
          if ("layout/hotel_about_view_0".equals(tag)) {
            return new BelteTiaViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hotel_about_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTELADDRESSITEMVIEW: {
          if ("layout/hotel_address_item_view_0".equals(tag)) {
            return new HotelAddressItemViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hotel_address_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTELAREAVIEW: {
          if ("layout/hotel_area_view_0".equals(tag)) {
            return new HotelAreaViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hotel_area_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTELFACILITIESVIEW: {
          if ("layout/hotel_facilities_view_0".equals(tag)) {
            return new HotelFacilitiesViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hotel_facilities_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTELPOLICIESVIEW: {
          if ("layout/hotel_policies_view_0".equals(tag)) {
            return new QuaroVelViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hotel_policies_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PLACEITEMDETAILEDVIEW: {
          if ("layout/place_item_detailed_view_0".equals(tag)) {
            return new PlaceItemDetailedViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for place_item_detailed_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PLACEITEMVIEW: {
          if ("layout/place_item_view_0".equals(tag)) {
            return new PlaceItemViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for place_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PRICEBREAKDOWNDIALOGBOTTOMSHEET: {
          if ("layout/price_break_down_dialog_bottom_sheet_0".equals(tag)) {
            return new PriceBreakDownDialogBottomSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for price_break_down_dialog_bottom_sheet is invalid. Received: " + tag);
        }
        // LAYOUT_TOOLBARVIEW is 22, reached through the lookup entry keyed by BR2.toolbar_view.
        // The switch matches on the constant's value, not on its position in the list.
        case  LAYOUT_TOOLBARVIEW: {
          if ("layout/toolbar_view_0".equals(tag)) {
            return new ImageTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHILDAGE: {
          if ("layout/view_child_age_0".equals(tag)) {
            return new CardDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_child_age is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDESTINATIONRESULTTITLE: {
          if ("layout/view_destination_result_title_0".equals(tag)) {
            return new SubtitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_destination_result_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDESTINATIONSEARCHNORESULT: {
          if ("layout/view_destination_search_no_result_0".equals(tag)) {
            return new ImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_destination_search_no_result is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDESTINATIONSEARCHRESULT: {
          if ("layout/view_destination_search_result_0".equals(tag)) {
            return new ProductCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_destination_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOTELPURCHASESUMMARY: {
          if ("layout/view_hotel_purchase_summary_0".equals(tag)) {
            return new PriceSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_hotel_purchase_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOTELROOMSUMMARY: {
          if ("layout/view_hotel_room_summary_0".equals(tag)) {
            return new ProductCardDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_hotel_room_summary is invalid. Received: " + tag);
        }
        // Last branch, reached through the R.layout.show_all_view key. Each of the 28 values put
        // in the lookup has a case that returns or throws, so a value taken from the lookup never
        // leaves the switch unmatched.
        case  LAYOUT_SHOWALLVIEW: {
          if ("layout/show_all_view_0".equals(tag)) {
            return new ShowAllViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for show_all_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in the lookup.
    return null;
  }

  /**
   * Variant for layouts bound from several root views. It returns null for a null or empty array
   * and for ids not in the lookup. For an id handled here it still requires a tag on the first
   * view, throwing RuntimeException when it is missing, and then also returns null, since no
   * branch builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked first so that views[0] below cannot fail on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a layout tag string back into its R.layout id; 0 means the tag is unknown or null.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here runs its static initializer on the first call only, so the
    // map is built lazily. For example, "layout/toolbar_view_0" gives R.layout.toolbar_view, and
    // "layout/toolbar_view_1" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only a non-null value, so an unknown tag cannot cause a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding id, or null when the id is not in InnerBrLookup, as
   * SparseArray.get does for missing keys. For example, BR._all maps to "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class whose table is built the first time convertBrIdToString runs, through the JVM's
   * lazy class initialization. No code here writes to it afterwards.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 27 matches the puts below. Keys are BR ids; if two BR constants shared a value, the
     * later name would replace the earlier one.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.adultCount, "adultCount");
      sKeys.put(BR.caption, "caption");
      sKeys.put(BR.checkInTime, "checkInTime");
      sKeys.put(BR.childCount, "childCount");
      sKeys.put(BR.contact, "contact");
      sKeys.put(BR.count, "count");
      sKeys.put(BR.description, "description");
      sKeys.put(BR.distance, "distance");
      sKeys.put(BR.drivingTime, "drivingTime");
      sKeys.put(BR.firstLine, "firstLine");
      sKeys.put(BR.imageUrl, "imageUrl");
      sKeys.put(BR.label, "label");
      sKeys.put(BR.name, "name");
      sKeys.put(BR.policies, "policies");
      sKeys.put(BR.price, "price");
      sKeys.put(BR.primaryText, "primaryText");
      sKeys.put(BR.query, "query");
      sKeys.put(BR.rating, "rating");
      sKeys.put(BR.secondLine, "secondLine");
      sKeys.put(BR.secondaryText, "secondaryText");
      sKeys.put(BR.subtitle, "subtitle");
      sKeys.put(BR.thirdLine, "thirdLine");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.visible, "visible");
      sKeys.put(BR.walkingTime, "walkingTime");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId, initialized on first use in the same way
   * as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity 28 rounds up to a 32-slot table with a threshold of 24 under the
     * default 0.75 load factor. So the map resizes once while its 28 entries are added, which
     * affects only startup cost, not results.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Keys are exactly the tag literals checked in getDataBinder. Values come from R.layout, so
      // getLayoutId returns layout resource ids of the kind used as the show_all_view key in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/facility_item_view_0", app.nordavio.android.R.layout.facility_item_view);
      sKeys.put("layout/facility_title_view_0", app.nordavio.android.R.layout.facility_title_view);
      sKeys.put("layout/fragment_child_age_picker_bottom_sheet_dialog_0", app.nordavio.android.R.layout.fragment_child_age_picker_bottom_sheet_dialog);
      sKeys.put("layout/fragment_edit_hotel_search_bottom_sheet_0", app.nordavio.android.R.layout.fragment_edit_hotel_search_bottom_sheet);
      sKeys.put("layout/fragment_expiration_dialog_bottom_sheet_0", app.nordavio.android.R.layout.fragment_expiration_dialog_bottom_sheet);
      sKeys.put("layout/fragment_hotel_about_0", app.nordavio.android.R.layout.fragment_hotel_about);
      sKeys.put("layout/fragment_hotel_areas_0", app.nordavio.android.R.layout.fragment_hotel_areas);
      sKeys.put("layout/fragment_hotel_facilities_0", app.nordavio.android.R.layout.fragment_hotel_facilities);
      sKeys.put("layout/fragment_hotel_options_bottom_sheet_dialog_0", app.nordavio.android.R.layout.fragment_hotel_options_bottom_sheet_dialog);
      sKeys.put("layout/fragment_hotel_policies_0", app.nordavio.android.R.layout.fragment_hotel_policies);
      sKeys.put("layout/fragment_hotel_search_0", app.nordavio.android.R.layout.fragment_hotel_search);
      sKeys.put("layout/fragment_select_hotel_destination_bottom_sheet_0", app.nordavio.android.R.layout.fragment_select_hotel_destination_bottom_sheet);
      sKeys.put("layout/hotel_about_view_0", app.nordavio.android.R.layout.hotel_about_view);
      sKeys.put("layout/hotel_address_item_view_0", app.nordavio.android.R.layout.hotel_address_item_view);
      sKeys.put("layout/hotel_area_view_0", app.nordavio.android.R.layout.hotel_area_view);
      sKeys.put("layout/hotel_facilities_view_0", app.nordavio.android.R.layout.hotel_facilities_view);
      sKeys.put("layout/hotel_policies_view_0", app.nordavio.android.R.layout.hotel_policies_view);
      sKeys.put("layout/place_item_detailed_view_0", app.nordavio.android.R.layout.place_item_detailed_view);
      sKeys.put("layout/place_item_view_0", app.nordavio.android.R.layout.place_item_view);
      sKeys.put("layout/price_break_down_dialog_bottom_sheet_0", app.nordavio.android.R.layout.price_break_down_dialog_bottom_sheet);
      sKeys.put("layout/toolbar_view_0", app.nordavio.android.R.layout.toolbar_view);
      sKeys.put("layout/view_child_age_0", app.nordavio.android.R.layout.view_child_age);
      sKeys.put("layout/view_destination_result_title_0", app.nordavio.android.R.layout.view_destination_result_title);
      sKeys.put("layout/view_destination_search_no_result_0", app.nordavio.android.R.layout.view_destination_search_no_result);
      sKeys.put("layout/view_destination_search_result_0", app.nordavio.android.R.layout.view_destination_search_result);
      sKeys.put("layout/view_hotel_purchase_summary_0", app.nordavio.android.R.layout.view_hotel_purchase_summary);
      sKeys.put("layout/view_hotel_room_summary_0", app.nordavio.android.R.layout.view_hotel_room_summary);
      sKeys.put("layout/show_all_view_0", app.nordavio.android.R.layout.show_all_view);
    }
  }
}
