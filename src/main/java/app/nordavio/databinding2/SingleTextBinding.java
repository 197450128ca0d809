/*
 * Declares the data-binding class for the singleText layout, with one String variable, title.
 * setTitle is left to the subclass, and getTitle returns the value last stored in mTitle, or null
 * before any set. The inflate methods create the layout with no parent and leave it unattached.
 */
package app.nordavio.databinding2;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class SingleTextBinding extends ViewDataBinding {
  protected String mTitle;

  protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static SingleTextBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static SingleTextBinding inflate(LayoutInflater inflater,
      Object component) {
    return (SingleTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.singleText, null, false, component);
  }

  public abstract void setTitle(String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }
}
