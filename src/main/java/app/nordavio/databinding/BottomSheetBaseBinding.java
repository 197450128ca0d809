/*
 * Holds the views of a bottom-sheet layout as public final fields, plus a RaldeTecViewModel
 * variable that subclasses manage. A subclass finds the views and passes them up through the
 * constructor, and each field is assigned only there.
 */
package app.nordavio.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;
import app.nordavio.common.presentation.widget.DefaultAppButton;

import mapper.RaldeTecViewModel;

public abstract class BottomSheetBaseBinding extends ViewDataBinding {
  // views
  public final AppCompatTextView titleView;
  public final RecyclerView recyclerView;
  public final AppCompatTextView subtitleView;
  public final BottomSheetContentViewGroup contentView;
  public final LinearLayoutCompat actionsLayout;
  public final DefaultAppButton button;
  // variables
  protected RaldeTecViewModel mViewModel;

  /**
   * The parameters come in a different order from the fields, with button first and titleView
   * second, so a subclass must pass views in this parameter order. _localFieldCount tells
   * ViewDataBinding how many observable slots the subclass may register.
   */
  protected BottomSheetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultAppButton button, AppCompatTextView titleView, RecyclerView recyclerView,
      AppCompatTextView subtitleView, BottomSheetContentViewGroup contentView,
      LinearLayoutCompat actionsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.subtitleView = subtitleView;
    this.contentView = contentView;
    this.actionsLayout = actionsLayout;
  }
}
