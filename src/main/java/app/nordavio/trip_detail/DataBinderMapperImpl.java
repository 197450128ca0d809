/*
 * Turns a layout resource id and the tag on its root view into the binding object for that layout.
 * INTERNAL_LAYOUT_ID_LOOKUP maps the layout id to a local number. The switch confirms the root tag
 * names the same layout before building the binding. getLayoutId maps tags back to layout ids, and
 * collectDependencies adds the base adapters, common and hotel_common mappers.
 */
package app.nordavio.trip_detail;

import app.bindings.FlightSummaryBindingImpl;
import app.bindings.HotelRoomSummaryBindingImpl;
import app.bindings.HotelTripSummaryBindingImpl;
import app.bindings.ViewFlightTripSummaryBindingImpl;
import app.bindings.ContainerLayoutBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.android.BR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the trip detail layouts of this module to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because 0 is what SparseIntArray returns for an absent key, and the
   * check below treats 0 as not this module's layout.
   */
  private static final int LAYOUT_ACTIVITYDEFAULT = 1;

  private static final int LAYOUT_FRAGMENTHOTELTRIPDETAIL = 2;

  private static final int LAYOUT_SCREENCONTENT = 3;

  private static final int LAYOUT_VIEWFLIGHTTRIPSUMMARY = 4;

  private static final int LAYOUT_VIEWHOTELTRIPSUMMARY = 5;

  /**
   * Filled once in the static block; the capacity of 5 matches the five entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.android.R.layout.activity_default, LAYOUT_ACTIVITYDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.android.R.layout.fragment_hotel_trip_detail, LAYOUT_FRAGMENTHOTELTRIPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.android.R.layout.screen_content, LAYOUT_SCREENCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.android.R.layout.view_flight_trip_summary, LAYOUT_VIEWFLIGHTTRIPSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.android.R.layout.view_hotel_trip_summary, LAYOUT_VIEWHOTELTRIPSUMMARY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.screen_content gives 3 and enters the switch. An id this table lacks gives
    // 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // All five layouts here pick their binding by root tag, so a missing tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEFAULT: {
          if ("layout/activity_default_0".equals(tag)) {
            return new ContainerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_default is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTELTRIPDETAIL: {
          if ("layout/fragment_hotel_trip_detail_0".equals(tag)) {
            return new HotelTripSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotel_trip_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENCONTENT: {
          // Example: under local number 3, the tag "layout/screen_content_0" builds
          // FlightSummaryBindingImpl. Any other tag throws IllegalArgumentException naming
          // screen_content and the tag received.
          if ("layout/screen_content_0".equals(tag)) {
            return new FlightSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_content is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFLIGHTTRIPSUMMARY: {
          if ("layout/view_flight_trip_summary_0".equals(tag)) {
            return new ViewFlightTripSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_flight_trip_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOTELTRIPSUMMARY: {
          if ("layout/view_hotel_trip_summary_0".equals(tag)) {
            return new HotelRoomSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_hotel_trip_summary is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the table, because each of the five cases either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so views[0] is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here is listed for several root views, so a known id with a tagged first view
      // still returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverses the static table: each of the five tags gives its R.layout id, and null or unknown
    // tags give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Names only _all and viewModel; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Order is base adapters, then common, then hotel_common. Each call makes a new list and new
    // mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.nordavio.common.DataBinderMapperImpl());
    result.add(new app.nordavio.hotel_common.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_default_0", app.nordavio.android.R.layout.activity_default);
      sKeys.put("layout/fragment_hotel_trip_detail_0", app.nordavio.android.R.layout.fragment_hotel_trip_detail);
      sKeys.put("layout/screen_content_0", app.nordavio.android.R.layout.screen_content);
      sKeys.put("layout/view_flight_trip_summary_0", app.nordavio.android.R.layout.view_flight_trip_summary);
      sKeys.put("layout/view_hotel_trip_summary_0", app.nordavio.android.R.layout.view_hotel_trip_summary);
    }
  }
}
