/*
 * Turns a layout resource id and the tag on its root view into the binding object for that layout.
 * INTERNAL_LAYOUT_ID_LOOKUP first translates the layout id to a small local number. The switch
 * then checks that the root tag names the expected layout and builds the matching binding.
 * getLayoutId runs the other way, from tag string back to layout id. collectDependencies hands
 * over the base adapters mapper and the common module's mapper.
 */
package app.nordavio.flight_pdp;

import app.nordavio.databinding3.FlightListBinding;
import app.nordavio.databinding3.FlightSearchResultBindingImpl;
import app.nordavio.databinding3.FragmentHostBinding;
import app.nordavio.databinding3.NestedScrollBindingImpl;
import app.nordavio.databinding3.PriceListBinding;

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
 * Maps the flight detail layouts of this module to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray returns 0 for a missing key, and 0 is read
   * below as not one of this module's layouts.
   */
  private static final int LAYOUT_ACTIVITYFLIGHTSEARCHRESULTDETAIL = 1;

  private static final int LAYOUT_FRAGMENTFLIGHTPROPOSALS = 2;

  private static final int LAYOUT_NESTEDSCROLL = 3;

  private static final int LAYOUT_NESTEDSCROLLLAYOUT = 4;

  private static final int LAYOUT_SCROLLABLELIST = 5;

  /**
   * Filled once in the static block; the capacity of 5 matches the five entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.android.R.layout.activity_flight_search_result_detail, LAYOUT_ACTIVITYFLIGHTSEARCHRESULTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.android.R.layout.fragment_flight_proposals, LAYOUT_FRAGMENTFLIGHTPROPOSALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.android.R.layout.nested_scroll, LAYOUT_NESTEDSCROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.android.R.layout.nested_scroll_layout, LAYOUT_NESTEDSCROLLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.android.R.layout.scrollable_list, LAYOUT_SCROLLABLELIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.nested_scroll gives 3, which passes the check. A layout from another
    // module gives 0 and drops to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every layout listed here needs its root tag to choose a binding, so a view without a tag
      // is an error, not a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFLIGHTSEARCHRESULTDETAIL: {
          // Example: the tag "layout/fragment_flight_proposals_0" under local number 2 builds
          // FlightSearchResultBindingImpl. Any other tag under 2 reaches the throw below, which
          // names the layout and the tag received.
          if ("layout/activity_flight_search_result_detail_0".equals(tag)) {
            return new FragmentHostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flight_search_result_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLIGHTPROPOSALS: {
          if ("layout/fragment_flight_proposals_0".equals(tag)) {
            return new FlightSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flight_proposals is invalid. Received: " + tag);
        }
        case  LAYOUT_NESTEDSCROLL: {
          if ("layout/nested_scroll_0".equals(tag)) {
            return new NestedScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nested_scroll is invalid. Received: " + tag);
        }
        case  LAYOUT_NESTEDSCROLLLAYOUT: {
          if ("layout/nested_scroll_layout_0".equals(tag)) {
            return new PriceListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for nested_scroll_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SCROLLABLELIST: {
          if ("layout/scrollable_list_0".equals(tag)) {
            return new FlightListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scrollable_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the table, since every listed number has a case
    // that returns or throws.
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
      // No layout here is listed for several root views, so even a known id with a tagged first
      // view returns null.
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
    // The inverse of the static table: the same five tags map back to their R.layout ids, and null
    // or unknown tags give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than _all and viewModel.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper comes first, then the common module's mapper. Each call builds a
    // new list and new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.nordavio.common.DataBinderMapperImpl());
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
      sKeys.put("layout/activity_flight_search_result_detail_0", app.nordavio.android.R.layout.activity_flight_search_result_detail);
      sKeys.put("layout/fragment_flight_proposals_0", app.nordavio.android.R.layout.fragment_flight_proposals);
      sKeys.put("layout/nested_scroll_0", app.nordavio.android.R.layout.nested_scroll);
      sKeys.put("layout/nested_scroll_layout_0", app.nordavio.android.R.layout.nested_scroll_layout);
      sKeys.put("layout/scrollable_list_0", app.nordavio.android.R.layout.scrollable_list);
    }
  }
}
