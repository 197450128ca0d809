/*
 * Abstract data-binding holder for a travelers bottom sheet. It has three radio buttons and three
 * TravelersCounterView counters, one pair each for adults, children and infants, plus title,
 * subtitle, close and confirm views inside a BottomSheetContentViewGroup. A subclass maps the
 * layout's views and passes them to the constructor, which stores them in public final fields for
 * callers. The TravelersCounterViewModel presenter is kept for the subclass to bind.
 */
package app.nordavio.databinding4;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.traveler_counter.TravelersCounterView;
import flightsearch.TravelersCounterViewModel;

public abstract class BottomSheetTravelersBinding extends ViewDataBinding {
  public final AppCompatImageView closeButton;

  public final AppCompatRadioButton adultsRadio;

  public final AppCompatRadioButton childrenRadio;

  public final AppCompatRadioButton infantsRadio;

  public final TravelersCounterView adultsCounter;

  public final TravelersCounterView childrenCounter;

  public final TravelersCounterView infantsCounter;

  public final AppCompatTextView titleText;

  public final DefaultAppButton confirmButton;

  public final AppCompatTextView subtitleText;

  public final BottomSheetContentViewGroup contentGroup;

  /**
   * Protected and never assigned in this class; only a subclass sets it.
   */
  protected TravelersCounterViewModel presenter;

  protected BottomSheetTravelersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton, AppCompatRadioButton adultsRadio,
      AppCompatRadioButton childrenRadio, AppCompatRadioButton infantsRadio,
      TravelersCounterView adultsCounter, TravelersCounterView childrenCounter,
      TravelersCounterView infantsCounter, AppCompatTextView titleText,
      DefaultAppButton confirmButton, AppCompatTextView subtitleText,
      BottomSheetContentViewGroup contentGroup) {
    // The superclass gets the binding component, the root view and the count of observed local
    // fields before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.adultsRadio = adultsRadio;
    this.childrenRadio = childrenRadio;
    this.infantsRadio = infantsRadio;
    this.adultsCounter = adultsCounter;
    this.childrenCounter = childrenCounter;
    this.infantsCounter = infantsCounter;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.subtitleText = subtitleText;
    this.contentGroup = contentGroup;
  }
}
