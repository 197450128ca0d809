/*
 * Base for a layout that holds one fragment container view and a bindable presenter slot, which
 * subclasses fill through setVariable. The constructor passes the local field count on to
 * ViewDataBinding.
 */
package databinding.identification;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.nordavio.passengers.presentation.PassengersActivityViewModel;

public abstract class FragmentContainerBindingBase extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @Bindable
  protected PassengersActivityViewModel presenter;

  protected FragmentContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }
}
