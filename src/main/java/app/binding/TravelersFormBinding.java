/*
 * Abstract data-binding holder for a travelers form in a bottom sheet, with a bindable
 * HotelTravelersViewModel. Its views are adult and child counters, a label, an animated text view,
 * an overlay, a recycler list and a submit button. The constructor only stores the views that a
 * concrete binding supplies.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.traveler_counter.TravelersCounterView;

import app.nordavio.hotel_search.HotelTravelersViewModel;

public abstract class TravelersFormBinding extends ViewDataBinding {
  @NonNull
  public final TravelersCounterView adultCounter;

  @NonNull
  public final AppCompatTextView adultLabel;

  @NonNull
  public final TravelersCounterView childCounter;

  @NonNull
  public final AppCompatTextView animatedView;

  @NonNull
  public final BottomSheetContentViewGroup contentView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefaultAppButton submitButton;

  /**
   * A concrete binding sets and reads this field; nothing in this class touches it.
   */
  @Bindable
  protected HotelTravelersViewModel mViewModel;

  /**
   * Parameter order differs from field order, so a subclass must pass views as this signature
   * lists them. The base constructor receives the local field count.
   */
  protected TravelersFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View overlayView, RecyclerView recyclerView, TravelersCounterView adultCounter,
      TravelersCounterView childCounter, AppCompatTextView adultLabel,
      AppCompatTextView animatedView, DefaultAppButton submitButton,
      BottomSheetContentViewGroup contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayView = overlayView;
    this.recyclerView = recyclerView;
    this.adultCounter = adultCounter;
    this.childCounter = childCounter;
    this.adultLabel = adultLabel;
    this.animatedView = animatedView;
    this.submitButton = submitButton;
    this.contentView = contentView;
  }
}
