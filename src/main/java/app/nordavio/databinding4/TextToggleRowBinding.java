/*
 * Abstract data binding for the text_toggle_row layout, carrying a text and a nullable Boolean
 * enabled for TextToggleRowBindingImpl to bind. Both inflate overloads reach inflateInternal with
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

public abstract class TextToggleRowBinding extends ViewDataBinding {
  protected String text;

  /**
   * Boxed, so it can be null; the implementation treats null as false through safeUnbox.
   */
  protected Boolean enabled;

  protected TextToggleRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(String text);

  public abstract void setEnabled(Boolean enabled);

  public static TextToggleRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static TextToggleRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.text_toggle_row, root, attachToRoot, component);
  }

    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public Boolean getEnabled() {
        return enabled;
    }
}
