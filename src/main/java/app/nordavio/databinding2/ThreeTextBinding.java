/*
 * Holds the three text views of the threeText layout and inflates that layout into a binding; with
 * no variables declared, callers set text on firstText, secondText and thirdText directly.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class ThreeTextBinding extends ViewDataBinding {
  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  public final AppCompatTextView thirdText;

  protected ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public static ThreeTextBinding inflate(LayoutInflater inflater) {
    // The default component is discarded, and the two-argument overload runs with a null
    // component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static ThreeTextBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent and without attaching, so placing the root is left to the caller.
    return ViewDataBinding.<ThreeTextBinding>inflateInternal(inflater, LayoutIds.threeText, null, false, component);
  }
}
