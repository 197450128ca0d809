/*
 * Abstract data-binding base for a layout that holds a fragment container and a frame layout.
 * Subclasses pass both views to the constructor and keep the PassengerViewModel presenter they
 * bind.
 */
package app.nordavio.databinding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.passenger.viewmodel.PassengerViewModel;

public abstract class BaseFragmentContainerBinding extends ViewDataBinding {
  public final FragmentContainerView fragmentContainer;

  public final FrameLayout container;

  /**
   * Assigned by the subclass setter; ClickableCardBinding reads it again on every click.
   */
  protected PassengerViewModel presenter;

  protected BaseFragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.container = container;
  }
}
