/*
 * Abstract data binding for the included loading layout; it exposes no views and only forwards
 * construction.
 */
package lorrerio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LorreRioLoadingBinding extends ViewDataBinding {
  protected LorreRioLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
