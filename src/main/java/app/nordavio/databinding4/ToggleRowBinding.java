/*
 * Abstract data binding for the toggle_row layout, holding a nullable Boolean enabled and a text
 * that ToggleRowBindingImpl binds to its views. Both inflate overloads reach inflateInternal with
 * that layout; the three-argument one passes a null component.
 */
package app.nordavio.databinding4;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class ToggleRowBinding extends ViewDataBinding {
  /**
   * Null until setEnabled runs; the bindings read null as false.
   */
  protected Boolean enabled;

  protected String text;

  protected ToggleRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEnabled(Boolean enabled);

  public abstract void setText(String text);

  public static ToggleRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ToggleRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.toggle_row, root, attachToRoot, component);
  }

    @Nullable
    public Boolean getEnabled() {
        return enabled;
    }

    @Nullable
    public String getText() {
        return text;
    }
}
