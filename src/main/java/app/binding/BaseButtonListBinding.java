/*
 * Abstract data-binding holder for a layout with a button, a recycler list, a bottom-sheet content
 * group and an included title toolbar binding. ButtonListBinding locates these views and passes
 * them to the constructor, which stores them unchanged.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;
import app.nordavio.common.presentation.widget.DefaultAppButton;

import hotel.areas.viewmodel.HotelAreasViewModel;

public abstract class BaseButtonListBinding extends ViewDataBinding {
  @NonNull
  public final DefaultAppButton button;

  @NonNull
  public final BottomSheetContentViewGroup contentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBaseBinding toolbar;

  /**
   * Current view model. ButtonListBinding reads it when binding and when handling clicks, and its
   * setter accepts null.
   */
  @Bindable
  protected HotelAreasViewModel mViewModel;

  protected BaseButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultAppButton button, RecyclerView recyclerView, TitleBaseBinding toolbar,
      BottomSheetContentViewGroup contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.contentView = contentView;
  }
}
