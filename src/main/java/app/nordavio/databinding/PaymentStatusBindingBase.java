/*
 * Declares the payment-status binding's public view references and its nested summary binding, all
 * set once by the constructor, plus the view model field that the concrete binding assigns in
 * setViewModel and reads while rebinding.
 */
package app.nordavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import issue.IssueViewModel;

public abstract class PaymentStatusBindingBase extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ViewStubProxy firstStub;

  @NonNull
  public final ViewStubProxy secondStub;

  @NonNull
  public final PaymentStatusSummaryBinding paymentStatusSummary;

  @NonNull
  public final LinearLayoutCompat rootContainer;

  /**
   * Passes the root and local field count to ViewDataBinding and stores each argument unchanged;
   * the subclass decides which bindings-array slot feeds each parameter.
   */
  protected PaymentStatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, ViewStubProxy firstStub, ViewStubProxy secondStub,
      PaymentStatusSummaryBinding paymentStatusSummary, LinearLayoutCompat rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.firstStub = firstStub;
    this.secondStub = secondStub;
    this.paymentStatusSummary = paymentStatusSummary;
    this.rootContainer = rootContainer;
  }

  /**
   * Stays null until the subclass's setViewModel assigns it.
   */
  @Nullable
  protected IssueViewModel viewModel;
}
