/*
 * Abstract data binding exposing no views or variables; its constructor just forwards to
 * ViewDataBinding.
 */
package lorrerio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BasicBinding extends ViewDataBinding {
  protected BasicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
