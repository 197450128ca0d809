/*
 * Resolves the two layouts of the login and register flow to their data binding classes and
 * answers the library's reverse lookups. getDataBinder maps a layout id to index 1 or 2, checks
 * the root view's tag, and builds a BottomSheetCardBinding or a ComposeLayoutBinding; any other id
 * returns null. The multi-view overload only enforces a tag on the first view of a known layout,
 * then returns null.
 */
package app.nordavio.login_and_register;

import app.nordavio.android.BR;
import java.util.HashMap;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import loginres.LoginIds;

import app.databinding.BottomSheetCardBinding;
import app.databinding.ComposeLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps this module's layout resource ids to local indices used by the switch below
    private static final SparseIntArray layoutIds = new SparseIntArray(3);
    static {
        // Indices 1 and 2 must match the switch cases below; an unlisted id reads back as 0 and
        // skips the switch.
        layoutIds.put(LoginIds.DIALOG_BOTTOM_SHEET_FRAGMENT_LOGIN_AND_OTP_CONTAINER, 1);
        layoutIds.put(LoginIds.FRAGMENT_AUTH_VARIANT, 2);
    }
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Nine mappers, including the domain and otp modules, which neither of the other two
        // mappers in this document lists.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.nordavio.common.DataBinderMapperImpl());
        result.add(new app.nordavio.domain.DataBinderMapperImpl());
        result.add(new app.nordavio.helper.DataBinderMapperImpl());
        result.add(new app.nordavio.model.DataBinderMapperImpl());
        result.add(new app.nordavio.navigation.DataBinderMapperImpl());
        result.add(new app.nordavio.otp.DataBinderMapperImpl());
        result.add(new app.nordavio.resource.DataBinderMapperImpl());
        result.add(new app.nordavio.ui_widget.DataBinderMapperImpl());
        return result;
    }
    /**
     * For example, FRAGMENT_AUTH_VARIANT gives index 2. A view tagged
     * "layout/fragment_auth_variant_0" then yields a ComposeLayoutBinding, while any other tag
     * throws IllegalArgumentException and a null tag throws RuntimeException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for the two known ids, so views from other modules never hit
            // the exceptions below.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/dialog_bottom_sheet_fragment_login_and_otp_container_0".equals(tag)) {
                        return new BottomSheetCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_bottom_sheet_fragment_login_and_otp_container is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/fragment_auth_variant_0".equals(tag)) {
                        return new ComposeLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_auth_variant is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * Never returns a binding. For a known id it throws if views[0] has no tag; in every other
     * case it returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Guards the views[0] read below against a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

  /**
   * Returns 0 for a null tag or for any tag other than the two in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for any id other than the three registered in InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Built on the first convertBrIdToString call, because a nested class initializes only when
   * first accessed.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.value, "value");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Serves getLayoutId and is built on its first call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_bottom_sheet_fragment_login_and_otp_container_0", app.nordavio.android.R.layout.dialog_bottom_sheet_fragment_login_and_otp_container);
      sKeys.put("layout/fragment_auth_variant_0", app.nordavio.android.R.layout.fragment_auth_variant);
    }
  }
}
