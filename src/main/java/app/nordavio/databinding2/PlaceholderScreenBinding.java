/*
 * Declares the data-binding class for the placeholderScreen layout. It exposes the containers, the
 * no-flight icon, the day, price and today text views, the divider and the two handle views. A
 * subclass constructor passes the views in parameter order. The inflate methods create the layout
 * through ViewDataBinding.inflateInternal, with the caller choosing the parent and whether to
 * attach.
 */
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
 * Binding for the loadingContainer screen, with no variables. The eleven views are set once at
 * construction and none is reassigned afterwards.
 */
public abstract class PlaceholderScreenBinding extends ViewDataBinding {
  public final LinearLayoutCompat fennoRexContainer;

  public final ConstraintLayout layoutRoot;

  public final PlaceHolderContainer loadingContainer;

  public final AppCompatImageView noFlightIcon;

  public final AppCompatTextView tvDay;

  public final FrameLayout frame;

  public final AppCompatTextView price;

  public final AppCompatTextView tvToday;

  public final View divider;

  public final View vHandleStart;

  public final View vHandleEnd;

  /**
   * Arguments are matched only by position. tvDay, price and tvToday share a type, as do divider,
   * vHandleStart and vHandleEnd, so a swap among them would compile and bind the wrong view.
   */
  protected PlaceholderScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat fennoRexContainer, ConstraintLayout layoutRoot, PlaceHolderContainer loadingContainer,
      AppCompatImageView noFlightIcon, AppCompatTextView tvDay, FrameLayout frame,
      AppCompatTextView price, AppCompatTextView tvToday, View divider,
      View vHandleStart, View vHandleEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fennoRexContainer = fennoRexContainer;
    this.layoutRoot = layoutRoot;
    this.loadingContainer = loadingContainer;
    this.noFlightIcon = noFlightIcon;
    this.tvDay = tvDay;
    this.frame = frame;
    this.price = price;
    this.tvToday = tvToday;
    this.divider = divider;
    this.vHandleStart = vHandleStart;
    this.vHandleEnd = vHandleEnd;
  }

  public static PlaceholderScreenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component fetched here is not used; the overload receives null as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static PlaceholderScreenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (PlaceholderScreenBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.placeholderScreen, root, attachToRoot, component);
  }
}
