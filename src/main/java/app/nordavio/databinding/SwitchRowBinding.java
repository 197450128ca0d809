/*
 * Declares the views and the model slot shared by switch-row bindings. CheckInOutSwitchBindingImpl
 * extends it, stores the model in viewModel, and observes it for changes.
 */
package app.nordavio.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import mapper.RaldeTecViewModel;

/**
 * Base for the switch row layout that binds a RaldeTecViewModel. Subclasses pass the views in
 * constructor order and implement setViewModel.
 */
public abstract class SwitchRowBinding extends ViewDataBinding {

  @NonNull
  public final View divider;

  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final FrameLayout frameContainer;

  @Nullable
  protected RaldeTecViewModel viewModel;

  /**
   * The six views are stored as given. CheckInOutSwitchBindingImpl casts them from its bindings
   * array in this same order, divider through frame container.
   */
  protected SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, SwitchMaterial toggle, AppCompatTextView title, AppCompatTextView subtitle,
      AppCompatTextView caption, FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.toggle = toggle;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
    this.frameContainer = frameContainer;
  }

  public abstract void setViewModel(@Nullable RaldeTecViewModel viewModel);

    /**
     * Returns whatever the subclass's setViewModel last stored, possibly null.
     */
    @Nullable
    public RaldeTecViewModel getViewModel() {
        return viewModel;
    }
}
