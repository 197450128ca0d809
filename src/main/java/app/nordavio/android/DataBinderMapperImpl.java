/*
 * Resolves the single passport-scanner layout to its binding by resource id and view tag, and maps
 * that tag back to the layout id. It also names the one BR id it knows. Both reverse lookups sit
 * in nested holder classes whose static blocks run on first use. collectDependencies returns a new
 * list of two dozen module mappers, including the account_settings and common mappers, on every
 * call.
 */
package app.nordavio.android;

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

/**
 * Maps the app module's own layout and lists every module mapper so that their layouts can be
 * found from here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This constant serves as both the value stored in layoutIds and the case label below, so the
   * two cannot drift apart. It is 1 because SparseIntArray.get returns 0 for an absent key.
   */
  private static final int LAYOUT_ACTIVITYPASSPORTSCANNER = 1;

  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(app.nordavio.android.R.layout.activity_passport_scanner, LAYOUT_ACTIVITYPASSPORTSCANNER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Twenty-four entries, matching the capacity. The account_settings mapper listed here names
    // common among its own dependencies too, so common is reachable both directly and through it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.nordavio.account_settings.DataBinderMapperImpl());
    result.add(new app.nordavio.common.DataBinderMapperImpl());
    result.add(new app.nordavio.data.DataBinderMapperImpl());
    result.add(new app.nordavio.database.DataBinderMapperImpl());
    result.add(new app.nordavio.domain.DataBinderMapperImpl());
    result.add(new app.nordavio.flight_pdp.DataBinderMapperImpl());
    result.add(new app.nordavio.flight_plp.DataBinderMapperImpl());
    result.add(new app.nordavio.helper.DataBinderMapperImpl());
    result.add(new app.nordavio.home.DataBinderMapperImpl());
    result.add(new app.nordavio.hotel_common.DataBinderMapperImpl());
    result.add(new app.nordavio.fendaro.DataBinderMapperImpl());
    result.add(new app.nordavio.hotel_plp.DataBinderMapperImpl());
    result.add(new app.nordavio.login_and_register.DataBinderMapperImpl());
    result.add(new app.nordavio.model.DataBinderMapperImpl());
    result.add(new app.nordavio.navigation.DataBinderMapperImpl());
    result.add(new app.nordavio.network.DataBinderMapperImpl());
    result.add(new app.nordavio.order.DataBinderMapperImpl());
    result.add(new app.nordavio.otp.DataBinderMapperImpl());
    result.add(new app.nordavio.passengers.DataBinderMapperImpl());
    result.add(new app.nordavio.profile_static_pages.DataBinderMapperImpl());
    result.add(new app.nordavio.pwa.DataBinderMapperImpl());
    result.add(new app.nordavio.resource.DataBinderMapperImpl());
    result.add(new app.nordavio.trip_detail.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only R.layout.activity_passport_scanner maps to 1. Any other id gives 0, skips the tag
    // check, and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPASSPORTSCANNER: {
          // The view's tag must equal this literal exactly. Any other tag, including another
          // layout's valid tag, throws IllegalArgumentException.
          if ("layout/activity_passport_scanner_0".equals(tag)) {
            return new binding.ActivityPassportScannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_passport_scanner is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // A listed layout whose first view lacks a tag throws. Otherwise the method returns null,
    // since no case builds a binding from an array.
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
    // Null and unknown tags both yield 0. For example, "layout/activity_passport_scanner_0" yields
    // R.layout.activity_passport_scanner, and anything else yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This returns null for any id except BR._all, the only entry in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(BR._all, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_passport_scanner_0", app.nordavio.android.R.layout.activity_passport_scanner);
    }
  }
}
