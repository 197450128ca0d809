/*
 * Exposes the root NestedScrollView and a FlightPdpViewModel field; PriceListBinding extends it,
 * adding a LinearLayout and observing the model's price list.
 */
package app.nordavio.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.vm.FlightPdpViewModel;

public abstract class NestedScrollLayoutBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollView;

  protected FlightPdpViewModel mViewModel;

  protected NestedScrollLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
  }
}
