/*
 * Holds the FragmentContainerView and a FlightSearchResultDetailActivityViewModel for a
 * fragment-hosting layout; the subclass supplies the mapped view and sets the model.
 */
package app.nordavio.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.nordavio.flight_pdp.presentation.FlightSearchResultDetailActivityViewModel;

public abstract class FragmentContainerBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Named viewModel, not mViewModel; FragmentHostBinding.setViewModel writes it.
   */
  protected FlightSearchResultDetailActivityViewModel viewModel;

  protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

}
