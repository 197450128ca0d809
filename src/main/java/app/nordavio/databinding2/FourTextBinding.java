/*
 * Holds the four text views of the fourText layout and inflates that layout into a binding
 * instance; no variables are declared, so callers set text on the public fields directly.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class FourTextBinding extends ViewDataBinding {
  public final AppCompatTextView firstText;

  public final AppCompatTextView fourthText;

  public final AppCompatTextView secondText;

  public final AppCompatTextView thirdText;

  /**
   * Arguments arrive as first, second, third, fourth, which differs from the field declaration
   * order above.
   */
  protected FourTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText,
      AppCompatTextView fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  public static FourTextBinding inflate(LayoutInflater inflater) {
    // The default component is fetched and discarded; inflation continues with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static FourTextBinding inflate(LayoutInflater inflater, Object component) {
    // No parent and no attachment, so the caller adds the root view to a hierarchy.
    return ViewDataBinding.<FourTextBinding>inflateInternal(inflater, LayoutIds.fourText, null, false, component);
  }
}
