/*
 * Maps the nine layouts of the hotel search screens to their generated binding classes for the
 * androidx data binding library, with one binding class per layout. getDataBinder converts the
 * layout resource id to a local index, confirms the root view's tag for that index and constructs
 * the binding. Ids it does not know give null, so other mappers can be asked. The multi-view
 * overload never builds a binding; it only requires a tag on the first view of a known layout.
 * getLayoutId and convertBrIdToString answer reverse lookups from two static tables that are each
 * built on first use.
 */
package app.nordavio.hotel_plp;

import app.nordavio.android.BR;
import java.util.HashMap;
import android.util.SparseArray;
import hotelplpres.LayoutIds;

import lorrerio.databinding.FragmentContainerBindingImpl;
import lorrerio.databinding.LorreRioBindingImpl;
import lorrerio.databinding.PlainBindingImpl;
import lorrerio.databinding.SimpleBindingImpl;
import lorrerio.databinding.BasicBindingImpl;
import lorrerio.databinding.PlpCardLoadingBinding;
import lorrerio.databinding.ConstraintImagesBinding;
import lorrerio.databinding.PlpLayoutBindingImpl;
import lorrerio.databinding.ViewFrameBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Same scheme as the fendaro mapper: nine layouts with indices 1 to 9, where 0 from
 * SparseIntArray.get means the id is not one of them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps this module's layout resource ids to local indices used by the switch below
    private static final SparseIntArray layoutIds = new SparseIntArray(9);
    static {
        // Changing an index here needs the same change in the switch below; otherwise the layout
        // would build another layout's binding or throw on its tag.
        layoutIds.put(LayoutIds.ACTIVITY_HOTEL_SEARCH, 1);
        layoutIds.put(LayoutIds.FRAGMENT_HOTEL_SEARCH_RESULT, 2);
        layoutIds.put(LayoutIds.PRICE_FILTER_BOTTOM_SHEET, 3);
        layoutIds.put(LayoutIds.SORT_OPTIONS_BOTTOM_SHEET, 4);
        layoutIds.put(LayoutIds.STARS_FILTER_BOTTOM_SHEET, 5);
        layoutIds.put(LayoutIds.VIEW_HOTEL_PLP_LOADING_CONTAINER, 6);
        layoutIds.put(LayoutIds.VIEW_IMAGE_SLIDE, 7);
        layoutIds.put(LayoutIds.VIEW_PLP_CARD, 8);
        layoutIds.put(LayoutIds.VIEW_PLP_CARD_LOADING, 9);
    }
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 6 equals the mappers added. Unlike fendaro, this list holds no
        // login_and_register, model or ui_widget mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        // The androidx mapper comes first, then the sibling modules in the same order the other
        // mappers use.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.nordavio.common.DataBinderMapperImpl());
        result.add(new app.nordavio.helper.DataBinderMapperImpl());
        result.add(new app.nordavio.hotel_common.DataBinderMapperImpl());
        result.add(new app.nordavio.navigation.DataBinderMapperImpl());
        result.add(new app.nordavio.resource.DataBinderMapperImpl());
        return result;
    }
    /**
     * Serves single-root layouts only. It returns null for unknown ids and throws for a missing or
     * mismatched tag. For example, a view inflated from view_plp_card with tag
     * "layout/view_plp_card_0" maps to index 8 and gets a PlpLayoutBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known to belong here, so untagged views from
            // other modules' layouts are never rejected by this mapper.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No default branch: indices 1 to 9 each have a case that either returns or throws.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/activity_hotel_search_0".equals(tag)) {
                        return new FragmentContainerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_hotel_search is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/fragment_hotel_search_result_0".equals(tag)) {
                        return new LorreRioBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_hotel_search_result is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/price_filter_bottom_sheet_0".equals(tag)) {
                        return new PlainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for price_filter_bottom_sheet is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/sort_options_bottom_sheet_0".equals(tag)) {
                        return new SimpleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sort_options_bottom_sheet is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/stars_filter_bottom_sheet_0".equals(tag)) {
                        return new BasicBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for stars_filter_bottom_sheet is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/view_hotel_plp_loading_container_0".equals(tag)) {
                        return new PlpCardLoadingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_hotel_plp_loading_container is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/view_image_slide_0".equals(tag)) {
                        return new ConstraintImagesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_image_slide is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/view_plp_card_0".equals(tag)) {
                        return new PlpLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_plp_card is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/view_plp_card_loading_0".equals(tag)) {
                        return new ViewFrameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_plp_card_loading is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutIds.get returned 0.
        return null;
    }

    /**
     * Builds no binding at all. For a known id it only requires views[0] to carry a tag, throwing
     * if it has none, and then returns null, as it does for unknown ids.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checked first, so views[0] is never read from a null or empty array.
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
   * Converts a tag to its layout resource id, or 0 for a null or unregistered tag; only the nine
   * tags listed in InnerLayoutIdLookup are known.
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
   * Returns null for any id other than the five registered in InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A nested class is initialized only on first access, so this table is built on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.firstText, "firstText");
      sKeys.put(BR.secondText, "secondText");
      sKeys.put(BR.thirdText, "thirdText");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * A HashMap with capacity 9 gets a 16-slot table with a resize threshold of 12, so the nine
     * keys fit without resizing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_hotel_search_0", app.nordavio.android.R.layout.activity_hotel_search);
      sKeys.put("layout/fragment_hotel_search_result_0", app.nordavio.android.R.layout.fragment_hotel_search_result);
      sKeys.put("layout/price_filter_bottom_sheet_0", app.nordavio.android.R.layout.price_filter_bottom_sheet);
      sKeys.put("layout/sort_options_bottom_sheet_0", app.nordavio.android.R.layout.sort_options_bottom_sheet);
      sKeys.put("layout/stars_filter_bottom_sheet_0", app.nordavio.android.R.layout.stars_filter_bottom_sheet);
      sKeys.put("layout/view_hotel_plp_loading_container_0", app.nordavio.android.R.layout.view_hotel_plp_loading_container);
      sKeys.put("layout/view_image_slide_0", app.nordavio.android.R.layout.view_image_slide);
      sKeys.put("layout/view_plp_card_0", app.nordavio.android.R.layout.view_plp_card);
      sKeys.put("layout/view_plp_card_loading_0", app.nordavio.android.R.layout.view_plp_card_loading);
    }
  }
}
