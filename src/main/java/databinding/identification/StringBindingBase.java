/*
 * Holds a bindable string for a layout with a single text view. It inflates LayoutIds.string
 * through ViewDataBinding.inflateInternal and casts the result to this type. Subclasses decide how
 * the text reaches the view through setText.
 */
package databinding.identification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ids.LayoutIds;

public abstract class StringBindingBase extends ViewDataBinding {
  @Bindable
  protected String text;

  protected StringBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  @NonNull
  public static StringBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static StringBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument form passes the component object on to inflateInternal, while the
    // three-argument form passes null.
    return (StringBindingBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.string, root, attachToRoot, component);
  }

    @Nullable
    public String getText() {
        // Returns the value last given to setText, or null before the first call.
        return text;
    }
}
