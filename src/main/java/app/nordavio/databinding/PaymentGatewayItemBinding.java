/*
 * Abstract base for a payment gateway row. It holds five views and two nullable values, a gateway
 * model and a view model, for a subclass to bind. It declares no setters or inflate methods, so
 * the values are written and read only by subclasses and code in this package.
 */
package app.nordavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.nordavio.order.domain.model.OnlinePaymentGatewayDomainModel;

import payment.OnlinePaymentViewModel;

public abstract class PaymentGatewayItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView description;

  @Nullable
  protected OnlinePaymentGatewayDomainModel gateway;

  @Nullable
  protected OnlinePaymentViewModel viewModel;

  /**
   * Views are passed in already located, in parameter order, and stored unchanged; the local field
   * count goes to the base as given.
   */
  protected PaymentGatewayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, AppCompatImageView icon, AppCompatCheckBox checkBox,
      AppCompatTextView subtitle, AppCompatTextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.checkBox = checkBox;
    this.subtitle = subtitle;
    this.description = description;
  }
}
