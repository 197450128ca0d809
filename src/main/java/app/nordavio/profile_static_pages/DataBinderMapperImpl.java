/*
 * Builds data-binding objects for four static-page layouts and answers the library's lookups from
 * tag string to layout id and from binding-property id to property name. getDataBinder converts
 * the layout id to a local code through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root
 * view's exact tag string before constructing the binding for that code. The two nested classes
 * hold the reverse tables, filled once in static initializers, and collectDependencies returns
 * five further mappers.
 */
package app.nordavio.profile_static_pages;

import app.nordavio.android.BR;
import java.util.HashMap;
import android.util.SparseArray;
import staticpagelayouts.ProfileStaticPagesLayoutIds;

import app.nordavio.binding.ActivityProfileStaticPageBinding;
import app.nordavio.binding.ContactUsBinding;
import app.nordavio.binding.SpannedLabelBinding;
import app.nordavio.binding.WebContentBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes are 1, 3, 4 and 5, and the switch needs them only distinct and above 0, since
   * 0 is what SparseIntArray.get returns for an absent key; no layout is stored under 2.
   */
  private static final int LAYOUT_ACTIVITYPROFILESTATICEPAGE = 1;
  private static final int LAYOUT_FRAGMENTPROFILESTATICPAGE = 3;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 4;

  private static final int LAYOUT_STATICPAGEDATAITEMVIEW = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ProfileStaticPagesLayoutIds.activity_profile_statice_page, LAYOUT_ACTIVITYPROFILESTATICEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ProfileStaticPagesLayoutIds.fragment_profile_static_page, LAYOUT_FRAGMENTPROFILESTATICPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ProfileStaticPagesLayoutIds.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ProfileStaticPagesLayoutIds.static_page_data_item_view, LAYOUT_STATICPAGEDATAITEMVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list of five new mapper instances is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.nordavio.common.DataBinderMapperImpl());
    result.add(new app.nordavio.navigation.DataBinderMapperImpl());
    result.add(new app.nordavio.resource.DataBinderMapperImpl());
    result.add(new app.nordavio.ui_widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layout ids stored above get past this test; any other id returns null without the tag
    // being read.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Trace: the id stored under ProfileStaticPagesLayoutIds.activity_profile_statice_page
        // maps to code 1, and the tag "layout/activity_profile_statice_page_0" produces
        // ActivityProfileStaticPageBinding; a mismatched or non-String tag throws
        // IllegalArgumentException with the received value.
        case  LAYOUT_ACTIVITYPROFILESTATICEPAGE: {
          if ("layout/activity_profile_statice_page_0".equals(tag)) {
            return new ActivityProfileStaticPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_statice_page is invalid. Received: " + tag);
        }
        // fragment_profile_static_page is bound with ContactUsBinding, since the class is chosen
        // by the local code alone.
        case  LAYOUT_FRAGMENTPROFILESTATICPAGE: {
          if ("layout/fragment_profile_static_page_0".equals(tag)) {
            return new ContactUsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_static_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new WebContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_STATICPAGEDATAITEMVIEW: {
          if ("layout/static_page_data_item_view_0".equals(tag)) {
            return new SpannedLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for static_page_data_item_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, and after that every path that
    // does not throw also returns null.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // 0 stands for both a null tag and a tag absent from InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields null for any id not registered in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Java initializes this class on its first use by convertBrIdToString; its 8 entries fill the
   * requested capacity.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.email, "email");
      sKeys.put(BR.label, "label");
      sKeys.put(BR.message, "message");
      sKeys.put(BR.name, "name");
      sKeys.put(BR.plainText, "plainText");
      sKeys.put(BR.spannedText, "spannedText");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Keys are the tag strings tested in getDataBinder, and values are R.layout ids.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_profile_statice_page_0", app.nordavio.android.R.layout.activity_profile_statice_page);
      sKeys.put("layout/fragment_profile_static_page_0", app.nordavio.android.R.layout.fragment_profile_static_page);
      sKeys.put("layout/fragment_webview_0", app.nordavio.android.R.layout.fragment_webview);
      sKeys.put("layout/static_page_data_item_view_0", app.nordavio.android.R.layout.static_page_data_item_view);
    }
  }
}
