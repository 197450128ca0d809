/*
 * Turns a layout resource id and an inflated root view into the matching binding object for the
 * six account-settings layouts, and answers the reverse questions: which layout id a tag string
 * names, and which name a BR id has. getDataBinder first maps the incoming id to a small local
 * index through layoutIds, then checks the view's tag against the exact string for that index
 * before constructing the binding. The tag-to-id map and the BR-name table are built lazily in
 * nested holder classes on first use. collectDependencies hands back a fresh list of other module
 * mappers each time it is called.
 */
package app.nordavio.account_settings;

import app.nordavio.android.BR;
import java.util.HashMap;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import accountsettingsres.AccountSettingsBR;

import java.util.ArrayList;
import java.util.List;

import binding2.ActivityAccountSettingsBinding;
import binding2.DialogBottomSheetFragmentUpdateMobileOtpContainerBinding;
import binding2.DialogDeleteAccountBinding2;
import binding2.FragmentAccountSettingsBinding;
import binding2.ChangePasswordBinding;
import binding2.CountryPickerBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local index used in getDataBinder
  private static final SparseIntArray layoutIds = new SparseIntArray(6);
  static {
    layoutIds.put(AccountSettingsBR.activity_account_settings, 1);
    layoutIds.put(AccountSettingsBR.dialog_bottom_sheet_fragment_update_mobile_otp_container, 2);
    layoutIds.put(AccountSettingsBR.dialog_delete_account, 3);
    layoutIds.put(AccountSettingsBR.fragment_account_settings, 4);
    layoutIds.put(AccountSettingsBR.fragment_update_info, 5);
    layoutIds.put(AccountSettingsBR.fragment_update_mobile, 6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Eight mappers, matching the initial capacity; each call builds new instances rather than
    // sharing them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.nordavio.common.DataBinderMapperImpl());
    result.add(new app.nordavio.domain.DataBinderMapperImpl());
    result.add(new app.nordavio.helper.DataBinderMapperImpl());
    result.add(new app.nordavio.model.DataBinderMapperImpl());
    result.add(new app.nordavio.navigation.DataBinderMapperImpl());
    result.add(new app.nordavio.otp.DataBinderMapperImpl());
    result.add(new app.nordavio.resource.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, the id for activity_account_settings gives 1 and goes on to the tag check,
    // while an id not put into layoutIds gives 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is read only once the layout is known to be listed here, so an untagged view from
      // some other layout never throws in this method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this exact string. Calling equals on the literal means a non-String
          // tag simply fails the match and reaches the IllegalArgumentException below.
          if ("layout/activity_account_settings_0".equals(tag)) {
            return new ActivityAccountSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_settings is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_bottom_sheet_fragment_update_mobile_otp_container_0".equals(tag)) {
            return new DialogBottomSheetFragmentUpdateMobileOtpContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_sheet_fragment_update_mobile_otp_container is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_delete_account_0".equals(tag)) {
            return new DialogDeleteAccountBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_account is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_account_settings_0".equals(tag)) {
            return new FragmentAccountSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_settings is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_update_info_0".equals(tag)) {
            return new ChangePasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_info is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_update_mobile_0".equals(tag)) {
            return new CountryPickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_mobile is invalid. Received: " + tag);
        }
      }
    }
    // Every index 1 to 6 in layoutIds has a case, so null is returned only for layout ids this
    // mapper does not list.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is touched, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // There is no switch here: a listed layout whose first view has no tag throws, and in every
    // other case the method returns null.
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
    // Both a null tag and a tag missing from the map give 0; the null check keeps the lookup from
    // ever running on null.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here is what first runs its static block, so the map is built
    // only on the first call.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not put into the table, and that null is passed
    // straight back.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Six names, keyed by ids from app.nordavio.android.BR rather than AccountSettingsBR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.birthDateText, "birthDateText");
      sKeys.put(BR.firstName, "firstName");
      sKeys.put(BR.genderLabel, "genderLabel");
      sKeys.put(BR.lastName, "lastName");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder accepts; values are the R.layout ids from
     * app.nordavio.android.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_account_settings_0", app.nordavio.android.R.layout.activity_account_settings);
      sKeys.put("layout/dialog_bottom_sheet_fragment_update_mobile_otp_container_0", app.nordavio.android.R.layout.dialog_bottom_sheet_fragment_update_mobile_otp_container);
      sKeys.put("layout/dialog_delete_account_0", app.nordavio.android.R.layout.dialog_delete_account);
      sKeys.put("layout/fragment_account_settings_0", app.nordavio.android.R.layout.fragment_account_settings);
      sKeys.put("layout/fragment_update_info_0", app.nordavio.android.R.layout.fragment_update_info);
      sKeys.put("layout/fragment_update_mobile_0", app.nordavio.android.R.layout.fragment_update_mobile);
    }
  }
}
