/*
 * Turns a layout id and an inflated view into the matching binding object for the home module. A
 * layout resource id is first mapped to a small case number through INTERNAL_LAYOUT_ID_LOOKUP. The
 * view's tag must then equal "layout/<name>_0" before the binding class is constructed.
 * getLayoutId runs the other way, from a tag to a resource id, using app.nordavio.android.R rather
 * than the home module's R. convertBrIdToString names the four binding variables.
 */
package app.nordavio.home;

import app.nordavio.android.BR;
import java.util.HashMap;
import android.util.SparseArray;
import binding.ActivityMainBindingImpl;
import binding.ActivityOnboardBindingImpl;
import binding.OfflinePaymentStepViewBindingImpl;
import binding.SoftUpdateBottomSheetDialogFragmentBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the four layouts of this module to their binding classes. A layout id outside its table gets
 * null, so any mapper reached through collectDependencies is consulted instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for absent keys, and
   * getDataBinder treats 0 as not this module's layout.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;
  private static final int LAYOUT_OFFLINEPAYMENTSTEPVIEW = 2;
  private static final int LAYOUT_SOFTUPDATEBOTTOMSHEETDIALOGFRAGMENT = 3;
  private static final int LAYOUT_ACTIVITYONBOARD = 4;
  // Maps layout resource ids to the local case numbers used in getDataBinder
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    // The static block fills the table when the class loads, before any getDataBinder call. Keys
    // are resource ids from app.nordavio.home.R, so only this module's layouts resolve here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.offline_payment_step_view, LAYOUT_OFFLINEPAYMENTSTEPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.soft_update_bottom_sheet_dialog_fragment, LAYOUT_SOFTUPDATEBOTTOMSHEETDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.nordavio.home.R.layout.activity_onboard, LAYOUT_ACTIVITYONBOARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the activity_main id maps to 1 and selects the first case, while an id from
    // another module maps to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout this module owns, a missing tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Only this exact tag is accepted; any other value throws IllegalArgumentException
          // rather than returning null.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINEPAYMENTSTEPVIEW: {
          if ("layout/offline_payment_step_view_0".equals(tag)) {
            return new OfflinePaymentStepViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_payment_step_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SOFTUPDATEBOTTOMSHEETDIALOGFRAGMENT: {
          if ("layout/soft_update_bottom_sheet_dialog_fragment_0".equals(tag)) {
            return new SoftUpdateBottomSheetDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for soft_update_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARD: {
          if ("layout/activity_onboard_0".equals(tag)) {
            return new ActivityOnboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboard is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is dereferenced.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The switch below has no cases, so an owned layout id with a tagged first view still returns
    // null, but a missing tag still throws.
    if(localizedLayoutId > 0) {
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
    // The capacity of 13 matches the thirteen mappers added. The list includes the base adapters
    // mapper and the helper module's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.nordavio.account_settings.DataBinderMapperImpl());
    result.add(new app.nordavio.common.DataBinderMapperImpl());
    result.add(new app.nordavio.domain.DataBinderMapperImpl());
    result.add(new app.nordavio.flight_plp.DataBinderMapperImpl());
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

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Keys are full tag strings such as "layout/activity_main_0". A null or unknown tag returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than the four registered in InnerBrLookup give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Maps BR variable ids to their source names, for _all and the three variables used by this
     * module's layouts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.softUpdateViewModel, "softUpdateViewModel");
      sKeys.put(BR.updateDownloaded, "updateDownloaded");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Sized for the four tags registered below, one for each layout handled in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_main_0", app.nordavio.android.R.layout.activity_main);
      sKeys.put("layout/offline_payment_step_view_0", app.nordavio.android.R.layout.offline_payment_step_view);
      sKeys.put("layout/soft_update_bottom_sheet_dialog_fragment_0", app.nordavio.android.R.layout.soft_update_bottom_sheet_dialog_fragment);
      sKeys.put("layout/activity_onboard_0", app.nordavio.android.R.layout.activity_onboard);
    }
  }
}
