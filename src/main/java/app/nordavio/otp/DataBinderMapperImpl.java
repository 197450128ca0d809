/*
 * Turns a layout id and an inflated root view into the matching data-binding object for three
 * layouts, and answers the library's reverse lookups from tag string to layout id and from
 * binding-property id to property name. getDataBinder maps the layout id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local code, then checks the root view's tag before it builds a
 * binding. getLayoutId and convertBrIdToString only read the tables held in the two nested
 * classes, and collectDependencies lists further mappers. Each table is filled once in a static
 * initializer and is only read after that.
 */
package app.nordavio.otp;

import app.nordavio.android.BR;
import java.util.HashMap;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import otplayouts.LayoutIds;

import java.util.ArrayList;
import java.util.List;

import ui.binding.CardItemBindingImpl;
import ui.binding.OtpMethodItemViewBinding;
import ui.binding.PinBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_FRAGMENTOTP = 1;

  private static final int LAYOUT_OTPMETHODBOTTOMSHEETDIALOGFRAGMENT = 2;

  private static final int LAYOUT_OTPMETHODITEMVIEW = 3;
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_otp, LAYOUT_FRAGMENTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.otp_method_bottom_sheet_dialog_fragment, LAYOUT_OTPMETHODBOTTOMSHEETDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.otp_method_item_view, LAYOUT_OTPMETHODITEMVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list of new mapper instances; the capacity of 6 matches the six
    // entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.nordavio.common.DataBinderMapperImpl());
    result.add(new app.nordavio.domain.DataBinderMapperImpl());
    result.add(new app.nordavio.model.DataBinderMapperImpl());
    result.add(new app.nordavio.navigation.DataBinderMapperImpl());
    result.add(new app.nordavio.resource.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A tag matches only if it equals the exact string, so any other value, including a
      // non-String object, throws with the received tag in the message. Example: a layout id
      // stored under code 1 whose root view is tagged "layout/fragment_otp_0" yields a
      // PinBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTOTP: {
          if ("layout/fragment_otp_0".equals(tag)) {
            return new PinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_OTPMETHODBOTTOMSHEETDIALOGFRAGMENT: {
          if ("layout/otp_method_bottom_sheet_dialog_fragment_0".equals(tag)) {
            return new CardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for otp_method_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OTPMETHODITEMVIEW: {
          if ("layout/otp_method_item_view_0".equals(tag)) {
            return new OtpMethodItemViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for otp_method_item_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and only for a layout in the table; every path that
    // does not throw returns null.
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
    // A null tag and an unknown tag both give 0, and testing tmpVal for null keeps the unboxing
    // from running on a missing entry.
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
   * Because this table sits in its own nested class, Java builds it only when convertBrIdToString
   * first touches it; an unregistered id returns null.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.otpMethod, "otpMethod");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_otp_0", app.nordavio.android.R.layout.fragment_otp);
      sKeys.put("layout/otp_method_bottom_sheet_dialog_fragment_0", app.nordavio.android.R.layout.otp_method_bottom_sheet_dialog_fragment);
      sKeys.put("layout/otp_method_item_view_0", app.nordavio.android.R.layout.otp_method_item_view);
    }
  }
}
