/*
 * Abstract base holding nine views of a summary layout and a nullable IssueViewModel.
 * SwitchItemBindingImpl extends it, passes all nine views found by id to the constructor, and
 * stores its model in viewModel.
 */
package app.nordavio.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import issue.IssueViewModel;

public abstract class PaymentSummaryBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final View divider;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView caption;

  /**
   * Protected so a subclass can store the model; no getter or setter is declared here.
   */
  @Nullable
  protected IssueViewModel viewModel;

  /**
   * Parameter order must match the order in which a subclass casts its bindings array. Swapping
   * two views of the same type would still compile but would bind the wrong ones.
   */
  protected PaymentSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, AppCompatImageView icon, AppCompatTextView subtitle, View divider,
      FragmentContainerView fragmentContainer, FrameLayout frameContainer,
      AppCompatImageView arrowIcon, AppCompatTextView actionText, AppCompatTextView caption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
    this.divider = divider;
    this.fragmentContainer = fragmentContainer;
    this.frameContainer = frameContainer;
    this.arrowIcon = arrowIcon;
    this.actionText = actionText;
    this.caption = caption;
  }
}
