/*
 * Abstract data-binding holder for a bottom sheet showing a recycler list under an included title
 * toolbar. RecyclerSheetBinding fills in the views and sets the toolbar title from the bindable
 * HotelFacilitiesViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;

import hotel.facilities.viewmodel.HotelFacilitiesViewModel;

public abstract class BaseRecyclerSheetBinding extends ViewDataBinding {
  @NonNull
  public final BottomSheetContentViewGroup contentView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the binding of the included toolbar layout rather than a plain view, so the subclass
   * drives its rebinding and lifecycle.
   */
  @NonNull
  public final TitleBaseBinding toolbar;

  @Bindable
  protected HotelFacilitiesViewModel mViewModel;

  protected BaseRecyclerSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TitleBaseBinding toolbar, BottomSheetContentViewGroup contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.contentView = contentView;
  }
}
