/*
 * Exposes the root NestedScrollView and a FlightPdpViewModel field; NestedScrollBindingImpl
 * supplies the view from slot 0 and sets the model.
 */
package app.nordavio.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.vm.FlightPdpViewModel;

public abstract class NestedScrollBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollView;

  protected FlightPdpViewModel mViewModel;

  protected NestedScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
  }
}
