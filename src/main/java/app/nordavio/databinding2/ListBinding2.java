/*
 * Declares the binding for a layout built around a RecyclerView, with a protected
 * CountrySearchViewModel slot that a subclass assigns and binds.
 */
package app.nordavio.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.flight.viewmodel.CountrySearchViewModel;

public abstract class ListBinding2 extends ViewDataBinding {
  protected CountrySearchViewModel viewModel;

  public final RecyclerView list;

  protected ListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }
}
