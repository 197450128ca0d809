package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.PlaceHolderContainer;
import resources.LayoutIds;

/**
 * Binding for the placeholder screen, with no variables. The eleven views are set once at
 * construction and none is reassigned afterwards.
 */
public abstract class PlaceholderScreenBinding extends ViewDataBinding {
  public final LinearLayoutCompat content;

  public final ConstraintLayout layoutRoot;

  public final PlaceHolderContainer placeholder;

  public final AppCompatImageView icon;

  public final AppCompatTextView titleView;

  public final FrameLayout frame;

  public final AppCompatTextView primaryText;

  public final AppCompatTextView secondaryText;

  public final View divider;

  public final View topDivider;

  public final View bottomDivider;

  protected PlaceholderScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat content, ConstraintLayout layoutRoot, PlaceHolderContainer placeholder,
      AppCompatImageView icon, AppCompatTextView titleView, FrameLayout frame,
      AppCompatTextView primaryText, AppCompatTextView secondaryText, View divider,
      View topDivider, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.layoutRoot = layoutRoot;
    this.placeholder = placeholder;
    this.icon = icon;
    this.titleView = titleView;
    this.frame = frame;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.divider = divider;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  /**
   * This overload passes null as the binding component. attachToRoot decides whether the inflated
   * layout is added to root.
   */
  public static PlaceholderScreenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static PlaceholderScreenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (PlaceholderScreenBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.placeholderScreen, root, attachToRoot, component);
  }
}
