/*
 * Abstract data-binding holder for a bottom sheet with an included title toolbar and a content
 * group. SheetToolbarBinding sets the toolbar title and a description text from the bindable
 * mUiModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.BottomSheetContentViewGroup;

import beltetia.BelteTiaViewModel;

public abstract class BaseSheetBinding extends ViewDataBinding {
  @NonNull
  public final BottomSheetContentViewGroup contentView;

  @NonNull
  public final TitleBaseBinding toolbar;

  /**
   * Set through setUiModel in the subclass; null is accepted.
   */
  @Bindable
  protected BelteTiaViewModel mUiModel;

  protected BaseSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBaseBinding toolbar, BottomSheetContentViewGroup contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.contentView = contentView;
  }
}
