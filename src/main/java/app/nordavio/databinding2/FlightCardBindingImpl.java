/*
 * Binds a FlightGroupItemViewModel onto the flight card views. setFlightGroup registers the model
 * in observable slot 0, marks dirty bit 0x1 and asks for a rebind; a whole-model change
 * notification marks the same bit through onFieldChange. executeBindings then takes and clears the
 * dirty flags under the lock, reads every value from the model once, and writes all of them to the
 * views in one pass. Every dirty bit leads to the same full rebind, because the only test is
 * against 0x3, which covers both the model bit and the invalidate-all bit 0x2.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.nordavio.common.domain.model.FlightGroupDomainModel;
import app.nordavio.common.presentation.widget.PlpAirLineLogoViewer;
import app.nordavio.common.presentation.widget.TravelTimeLineView;

import com.google.android.material.card.MaterialCardView;

import app.common.visibility.ColorBindingKt;
import app.common.visibility.ViewBindingsKt;
import app.tooltip.AirlineColors;
import res.BindingIds;
import res.ViewIds;
import app.flight.viewmodel.FlightGroupItemViewModel;

import java.util.List;

public class FlightCardBindingImpl extends FlightCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that carry an id but no binding expression, mapped to their slot in the bindings array;
   * slots 0 to 13 hold the views that do have expressions.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.card, 14);
    sViewsWithIds.put(ViewIds.stopsContainer, 15);
    sViewsWithIds.put(ViewIds.flightDivider, 16);
    sViewsWithIds.put(ViewIds.detailsContainer, 17);
    sViewsWithIds.put(ViewIds.rightColumn, 18);
    sViewsWithIds.put(ViewIds.leftColumn, 19);
  }
  // views
  private final RelativeLayout mboundView0;

  /**
   * Receives the remarks text on each binding pass.
   */
  private final AppCompatTextView mboundView10;

  /**
   * Its visibility follows getHasRemarks.
   */
  private final AppCompatImageView mboundView11;

  /**
   * Receives the duration text.
   */
  private final AppCompatTextView mboundView12;

  /**
   * Receives the airline list text.
   */
  private final AppCompatTextView mboundView13;

  /**
   * Receives the detail suffix, and like arrivalTimeView is shown according to getHasStops.
   */
  private final AppCompatTextView mboundView3;

  // dirty bits: 0x1 flightGroup, 0x2 invalidate all
  private long mDirtyFlags = -1L;

  public FlightCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree into a 20-slot array: tagged views land at their tag
    // index, id-only views at the slot given by sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private FlightCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the slot layout, for example slot 1 is the airline logo and slot 14 the card; a
    // layout that puts another view type in a slot fails here with ClassCastException.
    super(bindingComponent, root, 1, (PlpAirLineLogoViewer) bindings[1],
        (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[9], (View) bindings[16],
        (AppCompatTextView) bindings[8], (TravelTimeLineView) bindings[2],
        (RelativeLayout) bindings[15], (AppCompatTextView) bindings[7],
        (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6],
        (LinearLayout) bindings[19], (LinearLayout) bindings[18], (RelativeLayout) bindings[17],
        (MaterialCardView) bindings[14]);
    // Removes the binding tags that mapBindings used to locate these views.
    this.airlineLogo.setTag(null);
    this.arrivalTimeView.setTag(null);
    this.departureTimeView.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView10 = (AppCompatTextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (AppCompatImageView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (AppCompatTextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (AppCompatTextView) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView3 = (AppCompatTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.priceView.setTag(null);
    this.travelTimeLine.setTag(null);
    this.titleView.setTag(null);
    this.departureDateView.setTag(null);
    this.stopsLabelView.setTag(null);
    // Links the root view to this binding so the binding can later be looked up from the view.
    setRootTag(root);
    // Forces the first executeBindings to write every view, even before any model is set.
    invalidateAll();
  }

  /**
   * Reached through onFieldChange for slot 0. Only a BindingIds.all notification, meaning the
   * whole model changed, marks bit 0x1 and returns true. Any other property id returns false and
   * triggers no rebind.
   */
  private boolean flightGroup(FlightGroupItemViewModel FlightGroup, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until executeBindings clears the flags, and again after any setter
      // or accepted field change.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags rather than merging; 2 is the invalidate-all bit, which executeBindings
      // treats the same as a model change.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered slot and holds the flight group model.
    switch (localFieldId) {
        case 0 :
            return flightGroup((FlightGroupItemViewModel) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BindingIds.viewModel is accepted; any other id returns false so the caller can tell the
    // variable does not belong to this layout.
    if (BindingIds.viewModel == variableId) {
      setFlightGroup((FlightGroupItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFlightGroup(FlightGroupItemViewModel FlightGroup) {
    // Moves the change listener in slot 0 to the new model, so notifications from the previous
    // model no longer reach this binding.
    updateRegistration(0, FlightGroup);
    this.flightGroup = FlightGroup;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding that its viewModel property changed, then schedules
    // executeBindings.
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear happen under the lock, so a change made while the views are being
      // written sets fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FlightGroupItemViewModel flightGroup = this.flightGroup;
    boolean flightGroupHasStops = false;
    AirlineColors.ColorPair flightGroupSubtitleColorPair = null;
    String flightGroupStopsLabel = null;
    String flightGroupDepartureDateText = null;
    List flightGroupSegmentCodes = null;
    String flightGroupSubtitleText = null;
    String flightGroupTitleText = null;
    String flightGroupRemarks = null;
    String flightGroupDurationText = null;
    String flightGroupDetailSuffix = null;
    String flightGroupArrivalDateText = null;
    FlightGroupDomainModel flightGroupModel = null;
    AirlineColors.ColorPair flightGroupTitleColorPair = null;
    boolean flightGroupHasRemarks = false;
    String flightGroupAirlineList = null;
    boolean showDepartureTime = false;
    // Example: after invalidateAll the flags are 0x2, and after setFlightGroup they include 0x1;
    // either way 0x3 masks to nonzero and the full rebind runs.
    long flightGroupFlags = dirtyFlags & 0x3L;
    if (flightGroupFlags != 0) {
      boolean flightGroupDepartureTimeHidden = false;
      // With a null model every local keeps its default, so each text view is given null and each
      // visibility call is passed false.
      if (flightGroup != null) {
        flightGroupHasStops = flightGroup.getHasStops();
        flightGroupSubtitleColorPair = flightGroup.getSubtitleAction();
        flightGroupStopsLabel = flightGroup.getStopsLabel();
        flightGroupDepartureDateText = flightGroup.getDepartureDateText();
        flightGroupSegmentCodes = flightGroup.getSegmentCodes();
        flightGroupSubtitleText = flightGroup.getSubtitleText();
        flightGroupTitleText = flightGroup.getTitleText();
        flightGroupRemarks = flightGroup.getRemarks();
        flightGroupDurationText = flightGroup.getDurationText();
        flightGroupDetailSuffix = flightGroup.getDetailSuffix();
        flightGroupArrivalDateText = flightGroup.getArrivalDateText();
        flightGroupModel = flightGroup.getData();
        flightGroupTitleColorPair = flightGroup.getTitleAction();
        flightGroupHasRemarks = flightGroup.getHasRemarks();
        flightGroupAirlineList = flightGroup.getAirlineList();
      }
      // flightGroupDepartureTimeHidden is not reassigned, so departureTimeView is passed true on
      // every pass that binds.
      showDepartureTime = !flightGroupDepartureTimeHidden;
    }
    // Reads happen in the block above and writes here, so each getter is called once per pass.
    if (flightGroupFlags != 0) {
      this.airlineLogo.setAirlinesLogo(flightGroupSegmentCodes);
      TextViewBindingAdapter.setText(this.arrivalTimeView, flightGroupArrivalDateText);
      ViewBindingsKt.setVisible(this.arrivalTimeView, flightGroupHasStops);
      ViewBindingsKt.setVisible(this.departureTimeView, showDepartureTime);
      TextViewBindingAdapter.setText(this.mboundView10, flightGroupRemarks);
      ViewBindingsKt.setVisible(this.mboundView11, flightGroupHasRemarks);
      TextViewBindingAdapter.setText(this.mboundView12, flightGroupDurationText);
      TextViewBindingAdapter.setText(this.mboundView13, flightGroupAirlineList);
      TextViewBindingAdapter.setText(this.mboundView3, flightGroupDetailSuffix);
      ViewBindingsKt.setVisible(this.mboundView3, flightGroupHasStops);
      // priceView is filled from getSubtitleText.
      TextViewBindingAdapter.setText(this.priceView, flightGroupSubtitleText);
      this.travelTimeLine.setFlightInfo(flightGroupModel);
      TextViewBindingAdapter.setText(this.titleView, flightGroupTitleText);
      // titleView takes both the title text and the title color pair; stopsLabelView below pairs
      // the stops label with the subtitle color pair.
      ColorBindingKt.bindTextAndTint(this.titleView, flightGroupTitleColorPair);
      TextViewBindingAdapter.setText(this.departureDateView, flightGroupDepartureDateText);
      TextViewBindingAdapter.setText(this.stopsLabelView, flightGroupStopsLabel);
      ColorBindingKt.bindTextAndTint(this.stopsLabelView, flightGroupSubtitleColorPair);
    }
  }
}
