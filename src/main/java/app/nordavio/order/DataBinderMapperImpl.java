/*
 * Maps 27 layouts of this package to their binding classes, and maps back from view tags to layout
 * ids and from property ids to names. The static layoutIds table turns a layout id into a local
 * number from 1 to 27. getDataBinder then switches on that number, requires the view's tag to
 * equal the expected "layout/<name>_0" string, and builds the matching binding from the component
 * and view. InnerLayoutIdLookup answers the reverse question, from tag string to R.layout id, and
 * InnerBrLookup turns property ids back into their names. collectDependencies names nine further
 * mappers that the framework can use alongside this one.
 */
package app.nordavio.order;

import app.nordavio.android.BR;
import java.util.HashMap;
import android.util.SparseArray;
import app.nordavio.databinding.PriceSummaryBinding;
import app.nordavio.databinding.BottomSheetBinding;
import app.nordavio.databinding.OrderDetailBinding;
import app.nordavio.databinding.ButtonBinding;
import app.nordavio.databinding.PaymentSummaryBindingImpl;
import app.nordavio.databinding.SwitchItemBindingImpl;
import app.nordavio.databinding.CheckInOutSwitchBindingImpl;
import app.nordavio.databinding.CheckBoxItemBindingImpl;
import app.nordavio.databinding.OnlinePaymentGatewayBindingImpl;
import app.nordavio.databinding.ExpandableItemBindingImpl;
import app.nordavio.databinding.OrderItemBindingImpl;
import app.nordavio.databinding.ComposeFrameBindingImpl;
import app.nordavio.databinding.ViewPaymentStatusSummaryBinding;
import app.nordavio.databinding.ActivityOrderBinding;
import app.nordavio.databinding.PaymentFormBinding;
import app.nordavio.databinding.TitleTextBinding;
import app.nordavio.databinding.BookingSummaryBinding;
import app.nordavio.databinding.RadioToggleBinding;
import app.nordavio.databinding.ButtonPanelBinding;
import app.nordavio.databinding.BottomSheetFormBindingImpl;
import app.nordavio.databinding.OrderSummaryBinding;
import app.nordavio.databinding.PriceDetailBinding;
import app.nordavio.databinding.ReservationCheckInBinding;
import app.nordavio.databinding.PaymentStatusBinding;
import app.nordavio.databinding.ActivityOrderDetailBinding;
import app.nordavio.databinding.BottomSheetActionBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state. Every table is static and filled once when its class is first
 * initialised; the nested lookup classes initialise only when their sKeys is first touched. So
 * every instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the local case numbers used in getDataBinder.
    private static final SparseIntArray layoutIds;

    static {
        // Holds 27 entries, one for each case label in getDataBinder's switch. A layout added here
        // needs a matching case, or its id would reach the switch and fall out to null. Giving two
        // layouts the same number would send both to one binding.
        layoutIds = new SparseIntArray(27);
        // Example: a layoutId equal to layouts.LayoutIds.activity_order reads back as 1, which
        // selects case 1 and, with the right tag, an ActivityOrderBinding.
        layoutIds.put(layouts.LayoutIds.activity_order,1);
        layoutIds.put(layouts.LayoutIds.add_new_address_item_view,2);
        layoutIds.put(layouts.LayoutIds.address_disabled_item_view,3);
        layoutIds.put(layouts.LayoutIds.address_item_view,4);
        layoutIds.put(layouts.LayoutIds.dialog_no_timeframe,5);
        layoutIds.put(layouts.LayoutIds.fragment_bottom_sheet_dialog_add_new_address,6);
        layoutIds.put(layouts.LayoutIds.fragment_cash_on_delivery,7);
        layoutIds.put(layouts.LayoutIds.fragment_flight_confirmation,8);
        layoutIds.put(layouts.LayoutIds.fragment_hotel_confirmation,9);
        layoutIds.put(layouts.LayoutIds.fragment_new_issue,10);
        layoutIds.put(layouts.LayoutIds.fragment_payment,11);
        layoutIds.put(layouts.LayoutIds.fragment_select_location_on_map,12);
        layoutIds.put(layouts.LayoutIds.header_item_view,13);
        layoutIds.put(layouts.LayoutIds.late_check_in_bottom_sheet,14);
        layoutIds.put(layouts.LayoutIds.new_payment_price_detail_bottom_sheet_fragment,15);
        layoutIds.put(layouts.LayoutIds.no_address_item_view,16);
        layoutIds.put(layouts.LayoutIds.office_payment_bottom_sheet_fragment,17);
        layoutIds.put(layouts.LayoutIds.view_issue_payment_at_office,18);
        layoutIds.put(layouts.LayoutIds.view_late_check_in,19);
        layoutIds.put(layouts.LayoutIds.view_late_check_in_time_slot,20);
        layoutIds.put(layouts.LayoutIds.view_online_options,21);
        layoutIds.put(layouts.LayoutIds.view_payment_methods_title,22);
        layoutIds.put(layouts.LayoutIds.view_payment_options,23);
        layoutIds.put(layouts.LayoutIds.view_payment_options_notice,24);
        layoutIds.put(layouts.LayoutIds.view_payment_status_summary,25);
        layoutIds.put(layouts.LayoutIds.view_promotion_code_dialog,26);
        // 27 is the highest number used. Any layout id not put here reads back as 0, and
        // getDataBinder then returns null without looking at the view.
        layoutIds.put(layouts.LayoutIds.view_reservation_summary,27);
    }

    @Override
    public List collectDependencies() {
        // The capacity of 9 equals the nine mappers appended below. Each call creates fresh
        // instances rather than reusing any.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.nordavio.common.DataBinderMapperImpl());
        result.add(new app.nordavio.domain.DataBinderMapperImpl());
        result.add(new app.nordavio.helper.DataBinderMapperImpl());
        result.add(new app.nordavio.hotel_common.DataBinderMapperImpl());
        result.add(new app.nordavio.model.DataBinderMapperImpl());
        result.add(new app.nordavio.navigation.DataBinderMapperImpl());
        result.add(new app.nordavio.resource.DataBinderMapperImpl());
        result.add(new app.nordavio.ui_widget.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Layout ids absent from the table give 0. Only positive numbers go on to the tag check
        // and the switch.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for layouts known here, so views from other layouts are never
            // required to carry one.
            final Object tag = view.getTag();
            // A known layout whose view has no tag cannot be matched to a binding. It fails with a
            // RuntimeException rather than returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares a string literal with the tag through String.equals. A tag that
            // is not a String, or a String with another suffix such as "_1", therefore reaches the
            // IllegalArgumentException for that layout.
            switch(localizedLayoutId) {
                // Trace: activity_order gives 1, and the tag "layout/activity_order_0" matches. An
                // ActivityOrderBinding wrapping this view comes back; any other tag throws before
                // a binding is built.
                case  1:
                    if ("layout/activity_order_0".equals(tag)) {
                        return new ActivityOrderBinding(component, view);
                    }
                    // The message names the expected layout and includes the tag actually
                    // received, so a mismatched tag can be spotted from the exception text alone.
                    throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
                // Which binding class a layout gets is fixed only by these case bodies, not by any
                // rule tying it to the layout name. Here number 2 builds a TitleTextBinding.
                case  2:
                    if ("layout/add_new_address_item_view_0".equals(tag)) {
                        return new TitleTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for add_new_address_item_view is invalid. Received: " + tag);
                // RadioOptionBinding is not among the imports, so this case names it with its full
                // package.
                case  3:
                    if ("layout/address_disabled_item_view_0".equals(tag)) {
                        return new app.nordavio.databinding.RadioOptionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for address_disabled_item_view is invalid. Received: " + tag);
                case  4:
                    if ("layout/address_item_view_0".equals(tag)) {
                        return new RadioToggleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for address_item_view is invalid. Received: " + tag);
                case  5:
                    if ("layout/dialog_no_timeframe_0".equals(tag)) {
                        return new ButtonPanelBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_no_timeframe is invalid. Received: " + tag);
                case  6:
                    if ("layout/fragment_bottom_sheet_dialog_add_new_address_0".equals(tag)) {
                        return new BottomSheetFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_sheet_dialog_add_new_address is invalid. Received: " + tag);
                // Cases 7 to 13 follow the same shape. None falls through to the next case,
                // because every branch either returns a binding or throws.
                case  7:
                    if ("layout/fragment_cash_on_delivery_0".equals(tag)) {
                        return new OrderSummaryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cash_on_delivery is invalid. Received: " + tag);
                case  8:
                    if ("layout/fragment_flight_confirmation_0".equals(tag)) {
                        return new PriceDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_flight_confirmation is invalid. Received: " + tag);
                case  9:
                    if ("layout/fragment_hotel_confirmation_0".equals(tag)) {
                        return new ReservationCheckInBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_hotel_confirmation is invalid. Received: " + tag);
                case  10:
                    if ("layout/fragment_new_issue_0".equals(tag)) {
                        return new PaymentStatusBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_issue is invalid. Received: " + tag);
                case  11:
                    if ("layout/fragment_payment_0".equals(tag)) {
                        return new ActivityOrderDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
                case  12:
                    if ("layout/fragment_select_location_on_map_0".equals(tag)) {
                        return new BottomSheetActionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_location_on_map is invalid. Received: " + tag);
                case  13:
                    if ("layout/header_item_view_0".equals(tag)) {
                        return new PriceSummaryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for header_item_view is invalid. Received: " + tag);
                case  14:
                    if ("layout/late_check_in_bottom_sheet_0".equals(tag)) {
                        return new BottomSheetBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for late_check_in_bottom_sheet is invalid. Received: " + tag);
                // The tag must fit the layout id passed in, not just any known layout. A tag of
                // "layout/activity_order_0" arriving with the id for this layout still throws
                // here.
                case  15:
                    if ("layout/new_payment_price_detail_bottom_sheet_fragment_0".equals(tag)) {
                        return new OrderDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for new_payment_price_detail_bottom_sheet_fragment is invalid. Received: " + tag);
                case  16:
                    if ("layout/no_address_item_view_0".equals(tag)) {
                        return new ButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for no_address_item_view is invalid. Received: " + tag);
                case  17:
                    if ("layout/office_payment_bottom_sheet_fragment_0".equals(tag)) {
                        return new PaymentSummaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for office_payment_bottom_sheet_fragment is invalid. Received: " + tag);
                case  18:
                    if ("layout/view_issue_payment_at_office_0".equals(tag)) {
                        return new SwitchItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_issue_payment_at_office is invalid. Received: " + tag);
                case  19:
                    if ("layout/view_late_check_in_0".equals(tag)) {
                        return new CheckInOutSwitchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_late_check_in is invalid. Received: " + tag);
                // Example: view_late_check_in_time_slot reads as 20 from layoutIds. Only the exact
                // tag "layout/view_late_check_in_time_slot_0" builds a CheckBoxItemBindingImpl.
                case  20:
                    if ("layout/view_late_check_in_time_slot_0".equals(tag)) {
                        return new CheckBoxItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_late_check_in_time_slot is invalid. Received: " + tag);
                case  21:
                    if ("layout/view_online_options_0".equals(tag)) {
                        return new OnlinePaymentGatewayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_online_options is invalid. Received: " + tag);
                case  22:
                    if ("layout/view_payment_methods_title_0".equals(tag)) {
                        return new ExpandableItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_payment_methods_title is invalid. Received: " + tag);
                case  23:
                    if ("layout/view_payment_options_0".equals(tag)) {
                        return new OrderItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_payment_options is invalid. Received: " + tag);
                case  24:
                    if ("layout/view_payment_options_notice_0".equals(tag)) {
                        return new ComposeFrameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_payment_options_notice is invalid. Received: " + tag);
                // ViewPaymentStatusSummaryBinding is built for view_payment_status_summary under
                // number 25. The local number must stay in step with the put call for that layout
                // in the static block.
                case  25:
                    if ("layout/view_payment_status_summary_0".equals(tag)) {
                        return new ViewPaymentStatusSummaryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_payment_status_summary is invalid. Received: " + tag);
                case  26:
                    if ("layout/view_promotion_code_dialog_0".equals(tag)) {
                        return new PaymentFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_promotion_code_dialog is invalid. Received: " + tag);
                // 27 is the highest number in layoutIds, so every number the table can produce has
                // a case above.
                case  27:
                    if ("layout/view_reservation_summary_0".equals(tag)) {
                        return new BookingSummaryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_reservation_summary is invalid. Received: " + tag);
            }
        }
        // Reached only when layoutId is not in layoutIds. For numbers 1 to 27 the switch has
        // already returned or thrown.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is dereferenced.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and for a known layout it must be non-null.
            // After that check this method returns null for known and unknown layouts alike.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, without touching the map.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/view_late_check_in_0" yields R.layout.view_late_check_in. A tag without the
    // "_0" suffix is not a key and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the name registered for a BR id, or null when the id is not among the 21 entries
    // below.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * The capacity of 21 equals the number of entries put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Each BR constant is paired with its own field name, so convertBrIdToString(BR.title)
      // returns "title".
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.address, "address");
      sKeys.put(BR.amount, "amount");
      sKeys.put(BR.checked, "checked");
      sKeys.put(BR.data, "data");
      sKeys.put(BR.dataState, "dataState");
      sKeys.put(BR.description, "description");
      sKeys.put(BR.expanded, "expanded");
      sKeys.put(BR.hint, "hint");
      sKeys.put(BR.name, "name");
      sKeys.put(BR.phone1, "phone1");
      sKeys.put(BR.phone2, "phone2");
      sKeys.put(BR.position, "position");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.primaryText, "primaryText");
      sKeys.put(BR.secondaryText, "secondaryText");
      sKeys.put(BR.subtitle, "subtitle");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.value, "value");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.visible, "visible");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same "layout/<name>_0" strings that getDataBinder's cases accept. Each maps to
     * the R.layout id from app.nordavio.android, and 27 entries are put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // This block runs on the first call to getLayoutId, the only reader of this nested class,
      // and the map is not changed afterwards.
      sKeys.put("layout/activity_order_0", app.nordavio.android.R.layout.activity_order);
      sKeys.put("layout/add_new_address_item_view_0", app.nordavio.android.R.layout.add_new_address_item_view);
      sKeys.put("layout/address_disabled_item_view_0", app.nordavio.android.R.layout.address_disabled_item_view);
      sKeys.put("layout/address_item_view_0", app.nordavio.android.R.layout.address_item_view);
      sKeys.put("layout/dialog_no_timeframe_0", app.nordavio.android.R.layout.dialog_no_timeframe);
      sKeys.put("layout/fragment_bottom_sheet_dialog_add_new_address_0", app.nordavio.android.R.layout.fragment_bottom_sheet_dialog_add_new_address);
      sKeys.put("layout/fragment_cash_on_delivery_0", app.nordavio.android.R.layout.fragment_cash_on_delivery);
      sKeys.put("layout/fragment_flight_confirmation_0", app.nordavio.android.R.layout.fragment_flight_confirmation);
      sKeys.put("layout/fragment_hotel_confirmation_0", app.nordavio.android.R.layout.fragment_hotel_confirmation);
      sKeys.put("layout/fragment_new_issue_0", app.nordavio.android.R.layout.fragment_new_issue);
      sKeys.put("layout/fragment_payment_0", app.nordavio.android.R.layout.fragment_payment);
      sKeys.put("layout/fragment_select_location_on_map_0", app.nordavio.android.R.layout.fragment_select_location_on_map);
      sKeys.put("layout/header_item_view_0", app.nordavio.android.R.layout.header_item_view);
      sKeys.put("layout/late_check_in_bottom_sheet_0", app.nordavio.android.R.layout.late_check_in_bottom_sheet);
      sKeys.put("layout/new_payment_price_detail_bottom_sheet_fragment_0", app.nordavio.android.R.layout.new_payment_price_detail_bottom_sheet_fragment);
      sKeys.put("layout/no_address_item_view_0", app.nordavio.android.R.layout.no_address_item_view);
      sKeys.put("layout/office_payment_bottom_sheet_fragment_0", app.nordavio.android.R.layout.office_payment_bottom_sheet_fragment);
      sKeys.put("layout/view_issue_payment_at_office_0", app.nordavio.android.R.layout.view_issue_payment_at_office);
      sKeys.put("layout/view_late_check_in_0", app.nordavio.android.R.layout.view_late_check_in);
      sKeys.put("layout/view_late_check_in_time_slot_0", app.nordavio.android.R.layout.view_late_check_in_time_slot);
      sKeys.put("layout/view_online_options_0", app.nordavio.android.R.layout.view_online_options);
      sKeys.put("layout/view_payment_methods_title_0", app.nordavio.android.R.layout.view_payment_methods_title);
      sKeys.put("layout/view_payment_options_0", app.nordavio.android.R.layout.view_payment_options);
      sKeys.put("layout/view_payment_options_notice_0", app.nordavio.android.R.layout.view_payment_options_notice);
      sKeys.put("layout/view_payment_status_summary_0", app.nordavio.android.R.layout.view_payment_status_summary);
      sKeys.put("layout/view_promotion_code_dialog_0", app.nordavio.android.R.layout.view_promotion_code_dialog);
      sKeys.put("layout/view_reservation_summary_0", app.nordavio.android.R.layout.view_reservation_summary);
    }
  }
}
