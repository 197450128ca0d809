/*
 * Resolves this module's layouts to their generated binding classes for the androidx data binding
 * library. A layout resource id is first turned into a local index from 1 to 17 by the layoutIds
 * table. A switch on that index then checks the root view's tag against the expected tag string
 * and constructs the matching binding. Ids outside the table yield null, which lets the library
 * try the mappers that collectDependencies returns. Two nested static holders answer the reverse
 * lookups (tag string to layout resource id, and property id to property name); each is filled the
 * first time it is used.
 */
package app.nordavio.fendaro;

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

import binding.ActionButtonBinding2;
import binding.CollapsingTabsBindingImpl;
import binding.FragmentHostBindingImpl;
import binding.HotelCardBindingImpl;
import binding.HotelDetailBinding;
import binding.HotelRoomBinding;
import binding.ImageItemBindingImpl;
import binding.LoadingRoomBindingImpl;
import binding.OrderSummaryBinding;
import binding.PlaceHolderBinding;
import binding.PriceCardBinding;
import binding.PriceLastBinding;
import binding.PriceMiddleBinding;
import binding.PromoButtonBinding;
import binding.TextItemBinding;
import binding.ToggleRowBindingImpl;

/**
 * Has no instance fields; all its state lives in the three static tables, so any instance answers
 * every call the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps this module's layout resource ids to local indices used by the switch below
    private static final SparseIntArray layoutIds = new SparseIntArray(17);
    static {
        // Indices must stay 1 to 17 and match the case labels below. 0 is reserved because
        // SparseIntArray.get returns 0 for an absent key, which getDataBinder reads as "not
        // handled here". The capacity of 17 equals the number of entries.
        layoutIds.put(hotelpdpres.LayoutIds.ACTIVITY_FENDARO, 1);
        layoutIds.put(hotelpdpres.LayoutIds.FRAGMENT_FENDARO_CONTAINER, 2);
        layoutIds.put(hotelpdpres.LayoutIds.FRAGMENT_FENDARO_DETAIL, 3);
        layoutIds.put(hotelpdpres.LayoutIds.FRAGMENT_FENDARO_GALLERY, 4);
        layoutIds.put(hotelpdpres.LayoutIds.FRAGMENT_FENDARO_ROOMS, 5);
        layoutIds.put(hotelpdpres.LayoutIds.GALLERY_ITEM_VIEW, 6);
        layoutIds.put(hotelpdpres.LayoutIds.GALLERY_THUMBNAIL_ITEM_VIEW, 7);
        layoutIds.put(hotelpdpres.LayoutIds.HOTEL_DETAIL_LOADING, 8);
        layoutIds.put(hotelpdpres.LayoutIds.HOTEL_SUMMARY_VIEW, 9);
        layoutIds.put(hotelpdpres.LayoutIds.MINIMUM_NIGHTS_NOT_MEET_VIEW, 10);
        layoutIds.put(hotelpdpres.LayoutIds.NO_AVAILABLE_ROOM_VIEW, 11);
        layoutIds.put(hotelpdpres.LayoutIds.ROOM_CONFIRMATION_DIALOG_BOTTOM_SHEET, 12);
        layoutIds.put(hotelpdpres.LayoutIds.SUMMARY_PRICE, 13);
        layoutIds.put(hotelpdpres.LayoutIds.VIEW_FILTER_CHIPS, 14);
        layoutIds.put(hotelpdpres.LayoutIds.VIEW_HOTEL_LOADING, 15);
        layoutIds.put(hotelpdpres.LayoutIds.VIEW_HOTEL_ROOMS, 16);
        layoutIds.put(hotelpdpres.LayoutIds.VIEW_HOTEL_ROOMS_LOADING, 17);
    }
    /**
     * Lists the mappers of the modules this one depends on, so the library can resolve layouts
     * that live in those modules. Each call builds fresh instances.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 9 equals the number of mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        // The first entry comes from the androidx library itself; the rest come from sibling app
        // modules.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.nordavio.common.DataBinderMapperImpl());
        result.add(new app.nordavio.helper.DataBinderMapperImpl());
        result.add(new app.nordavio.hotel_common.DataBinderMapperImpl());
        result.add(new app.nordavio.login_and_register.DataBinderMapperImpl());
        result.add(new app.nordavio.model.DataBinderMapperImpl());
        result.add(new app.nordavio.navigation.DataBinderMapperImpl());
        result.add(new app.nordavio.resource.DataBinderMapperImpl());
        result.add(new app.nordavio.ui_widget.DataBinderMapperImpl());
        return result;
    }
    /**
     * Builds the binding for a layout inflated with a single root view. It returns null when the
     * layout id is not in layoutIds, and throws when the view has no tag or a tag other than the
     * one expected for that layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: ACTIVITY_FENDARO gives 1 and, with the right tag, a FragmentHostBindingImpl.
        // An id never put above gives 0 and falls through to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only ids found in layoutIds reach the tag check, so untagged views from other modules'
        // layouts get null here rather than an exception.
        if(localizedLayoutId > 0) {
            // The layout id picks the case, and the tag string confirms it. A view whose tag names
            // a different layout throws instead of receiving a binding built for the wrong view
            // tree.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag, except 13, which accepts two. No default branch
            // is needed, because layoutIds only produces 1 to 17 and each of those cases either
            // returns or throws.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/activity_fendaro_0".equals(tag)) {
                        return new FragmentHostBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_fendaro is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/fragment_fendaro_container_0".equals(tag)) {
                        return new CollapsingTabsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_fendaro_container is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/fragment_fendaro_detail_0".equals(tag)) {
                        return new binding.HotelInfoSectionsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_fendaro_detail is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/fragment_fendaro_gallery_0".equals(tag)) {
                        return new HotelDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_fendaro_gallery is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/fragment_fendaro_rooms_0".equals(tag)) {
                        return new HotelRoomBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_fendaro_rooms is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/gallery_item_view_0".equals(tag)) {
                        return new TextItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gallery_item_view is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/gallery_thumbnail_item_view_0".equals(tag)) {
                        return new ImageItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gallery_thumbnail_item_view is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/hotel_detail_loading_0".equals(tag)) {
                        return new binding.ActionButtonBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hotel_detail_loading is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/hotel_summary_view_0".equals(tag)) {
                        return new OrderSummaryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hotel_summary_view is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/minimum_nights_not_meet_view_0".equals(tag)) {
                        return new PromoButtonBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for minimum_nights_not_meet_view is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/no_available_room_view_0".equals(tag)) {
                        return new ActionButtonBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for no_available_room_view is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/room_confirmation_dialog_bottom_sheet_0".equals(tag)) {
                        return new PriceCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for room_confirmation_dialog_bottom_sheet is invalid. Received: " + tag);
                }
                case  13: {
                    // summary_price has a separate Arabic layout variant
                    if("layout-ar/summary_price_0".equals(tag)) {
                        // Both summary_price binding classes take an array of root views, so the
                        // single view is wrapped in a one-element array. Both tags share one
                        // layout id, so the tag alone chooses the class:
                        // "layout-ar/summary_price_0" gives PriceMiddleBinding, and
                        // "layout/summary_price_0" gives PriceLastBinding.
                        return new PriceMiddleBinding(bindingComponent, new View[]{view});
                    }
                    if("layout/summary_price_0".equals(tag)) {
                        return new PriceLastBinding(bindingComponent, new View[]{view});
                    }
                    // Any other tag throws, even though the layout id matched.
                    throw new IllegalArgumentException("The tag for summary_price is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/view_filter_chips_0".equals(tag)) {
                        return new ToggleRowBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_filter_chips is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/view_hotel_loading_0".equals(tag)) {
                        return new PlaceHolderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_hotel_loading is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/view_hotel_rooms_0".equals(tag)) {
                        return new HotelCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_hotel_rooms is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/view_hotel_rooms_loading_0".equals(tag)) {
                        return new LoadingRoomBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_hotel_rooms_loading is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids absent from layoutIds.
        return null;
    }

    /**
     * Builds bindings for layouts inflated with several root views. Only index 13 (summary_price)
     * is served here, and only the tag of views[0] is examined.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checked before any lookup so that views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag decides the variant; the remaining views are passed on
            // unchecked.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                // Makes the same two-variant choice as the single-view method, but passes the
                // caller's array on as given instead of wrapping one view.
                case  13: {
                    if("layout-ar/summary_price_0".equals(tag)) {
                        return new PriceMiddleBinding(bindingComponent, views);
                    }
                    if("layout/summary_price_0".equals(tag)) {
                        return new PriceLastBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for summary_price is invalid. Received: " + tag);
                }
            }
        }
        // Known indices other than 13 also end here with null, once views[0] has a tag.
        return null;
    }

  /**
   * Reverse lookup from a tag string to its layout resource id. Null and unregistered tags give 0
   * rather than throwing; for example, "layout/unknown_0" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup runs its static initializer, so the map is built on
    // the first call and reused afterwards.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name registered for an id, or null when the id is not registered, since
   * SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A nested holder class, so these names are built only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 10 equals the ten entries below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.enabled, "enabled");
      sKeys.put(BR.highlighted, "highlighted");
      sKeys.put(BR.label, "label");
      sKeys.put(BR.labelText, "labelText");
      sKeys.put(BR.prices, "prices");
      sKeys.put(BR.subtitle, "subtitle");
      sKeys.put(BR.text, "text");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Holds the tag-to-layout map that getLayoutId reads; it is built on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap with capacity 19 rounds up to a 32-slot table with a resize threshold of 24, so
     * the 18 distinct keys below fit without resizing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/activity_fendaro_0", app.nordavio.android.R.layout.activity_fendaro);
      sKeys.put("layout/fragment_fendaro_container_0", app.nordavio.android.R.layout.fragment_fendaro_container);
      sKeys.put("layout/fragment_fendaro_detail_0", app.nordavio.android.R.layout.fragment_fendaro_detail);
      sKeys.put("layout/fragment_fendaro_gallery_0", app.nordavio.android.R.layout.fragment_fendaro_gallery);
      sKeys.put("layout/fragment_fendaro_rooms_0", app.nordavio.android.R.layout.fragment_fendaro_rooms);
      sKeys.put("layout/gallery_item_view_0", app.nordavio.android.R.layout.gallery_item_view);
      sKeys.put("layout/gallery_thumbnail_item_view_0", app.nordavio.android.R.layout.gallery_thumbnail_item_view);
      sKeys.put("layout/hotel_detail_loading_0", app.nordavio.android.R.layout.hotel_detail_loading);
      sKeys.put("layout/hotel_summary_view_0", app.nordavio.android.R.layout.hotel_summary_view);
      sKeys.put("layout/minimum_nights_not_meet_view_0", app.nordavio.android.R.layout.minimum_nights_not_meet_view);
      sKeys.put("layout/no_available_room_view_0", app.nordavio.android.R.layout.no_available_room_view);
      sKeys.put("layout/room_confirmation_dialog_bottom_sheet_0", app.nordavio.android.R.layout.room_confirmation_dialog_bottom_sheet);
      sKeys.put("layout/summary_price_0", app.nordavio.android.R.layout.summary_price);
      sKeys.put("layout/view_filter_chips_0", app.nordavio.android.R.layout.view_filter_chips);
      sKeys.put("layout/view_hotel_loading_0", app.nordavio.android.R.layout.view_hotel_loading);
      sKeys.put("layout/view_hotel_rooms_0", app.nordavio.android.R.layout.view_hotel_rooms);
      sKeys.put("layout/view_hotel_rooms_loading_0", app.nordavio.android.R.layout.view_hotel_rooms_loading);
      // Both summary_price tags map to the same resource id, so getLayoutId cannot tell the
      // variants apart; only getDataBinder distinguishes them, by tag.
      sKeys.put("layout-ar/summary_price_0", app.nordavio.android.R.layout.summary_price);
      // Putting this key again with the same value replaces the earlier entry with an equal one,
      // so the map's contents stay the same.
      sKeys.put("layout/summary_price_0", app.nordavio.android.R.layout.summary_price);
    }
  }
}
