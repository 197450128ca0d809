/*
 * Exposes the single button of the button layout and inflates that layout through ViewDataBinding,
 * casting the result to this type.
 */
package app.nordavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.DefaultAppButton;

import feature.LayoutIds;

public abstract class ButtonBaseBinding extends ViewDataBinding {
  // views
  public final DefaultAppButton button;

  protected ButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultAppButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public static ButtonBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ButtonBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates LayoutIds.buttonLayout into root and returns its binding; the cast
    // throws ClassCastException if that binding is not a ButtonBaseBinding.
    return (ButtonBaseBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.buttonLayout, root, attachToRoot, bindingComponent);
  }
}
