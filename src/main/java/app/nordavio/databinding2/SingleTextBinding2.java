/*
 * Holds the single text view of the singleText layout and inflates that layout into a binding; no
 * variables are declared, so callers write to textView directly.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class SingleTextBinding2 extends ViewDataBinding {
  public final AppCompatTextView textView;

  protected SingleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public static SingleTextBinding2 inflate(LayoutInflater inflater) {
    // The default component is fetched and discarded before delegating with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static SingleTextBinding2 inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<SingleTextBinding2>inflateInternal(inflater, LayoutIds.singleText, null, false, component);
  }
}
