/*
 * Holds fourteen view references of a summary layout and a FlightPaymentViewModel variable.
 * OrderDetailBinding extends it: it supplies the views through the constructor and sets mViewModel
 * in its setViewModel, which its bind pass and click handler then read.
 */
package app.nordavio.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.nordavio.payment.FlightPaymentViewModel;

public abstract class IncludedSummaryBinding extends ViewDataBinding {
  // views
  public final AppCompatImageView icon;
  public final View divider;
  public final LinearLayoutCompat container;
  public final ConstraintLayout cardLayout;
  public final AppCompatTextView titleText;
  public final ConstraintLayout detailsLayout;
  public final AppCompatTextView valueText;
  public final View separatorTop;
  public final AppCompatTextView labelText;
  public final View separatorBottom;
  public final AppCompatTextView amountText;
  public final AppCompatTextView priceText;
  public final AppCompatTextView totalText;
  public final AppCompatTextView footerText;
  // variables
  protected FlightPaymentViewModel mViewModel;

  /**
   * Arguments go one-to-one into the fields of the same name, so a subclass must pass them in this
   * order, as OrderDetailBinding does with the array slot it picks for each. _localFieldCount
   * sizes the observable slots; OrderDetailBinding asks for four.
   */
  protected IncludedSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, View divider, LinearLayoutCompat container,
      ConstraintLayout cardLayout, AppCompatTextView titleText, ConstraintLayout detailsLayout,
      AppCompatTextView valueText, View separatorTop, AppCompatTextView labelText,
      View separatorBottom, AppCompatTextView amountText, AppCompatTextView priceText,
      AppCompatTextView totalText, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.divider = divider;
    this.container = container;
    this.cardLayout = cardLayout;
    this.titleText = titleText;
    this.detailsLayout = detailsLayout;
    this.valueText = valueText;
    this.separatorTop = separatorTop;
    this.labelText = labelText;
    this.separatorBottom = separatorBottom;
    this.amountText = amountText;
    this.priceText = priceText;
    this.totalText = totalText;
    this.footerText = footerText;
  }
}
