/*
 * Base for a one-text item binding; it holds only the text that the subclass setter stores and
 * later writes to its view.
 */
package presentation.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {
  protected String text;

  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
