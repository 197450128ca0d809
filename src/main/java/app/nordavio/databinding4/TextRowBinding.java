/*
 * Abstract data binding for the text_row layout, holding the text variable that TextRowBindingImpl
 * sets and binds. Both inflate overloads end in inflateInternal with that layout; the shorter one
 * passes a null component.
 */
package app.nordavio.databinding4;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class TextRowBinding extends ViewDataBinding {
  protected String text;

  protected TextRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * TextRowBindingImpl stores the value and schedules a rebind.
   */
  public abstract void setText(String text);

  public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.text_row, root, attachToRoot, component);
  }

    @Nullable
    public String getText() {
        return text;
    }
}
