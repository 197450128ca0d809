/*
 * Declares the data-binding class for the twoText layout, with two String variables, title and
 * subtitle. The setters are left to the subclass, and the getters return the last stored values,
 * or null before any set. inflate creates the layout with no parent and leaves it unattached.
 */
package app.nordavio.databinding2;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class TwoTextBinding extends ViewDataBinding {
  protected String mTitle;

  protected String mSubtitle;

  protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static TwoTextBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static TwoTextBinding inflate(LayoutInflater inflater,
      Object component) {
    return (TwoTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.twoText, null, false, component);
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }
}
