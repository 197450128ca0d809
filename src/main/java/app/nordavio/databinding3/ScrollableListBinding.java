/*
 * Declares the container, two RecyclerViews, the root scroll view and a FlightPdpViewModel field
 * for a list layout. FlightListBinding passes the mapped views in this constructor's parameter
 * order, which differs from their slot order.
 */
package app.nordavio.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.vm.FlightPdpViewModel;

public abstract class ScrollableListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final RecyclerView returnList;
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Written by FlightListBinding.setViewModel.
   */
  protected FlightPdpViewModel mViewModel;

  protected ScrollableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ConstraintLayout container, RecyclerView returnList,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.container = container;
    this.returnList = returnList;
    this.scrollView = scrollView;
  }
}
