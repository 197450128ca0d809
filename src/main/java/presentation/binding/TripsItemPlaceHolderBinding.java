/*
 * Abstract data-binding holder for a layout whose only exposed view is a TripsItemPlaceHolder
 * widget, kept in a final field; it declares no bindable variables.
 */
package presentation.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.nordavio.home.presentation.widget.TripsItemPlaceHolder;

public abstract class TripsItemPlaceHolderBinding extends ViewDataBinding {
  @NonNull
  public final TripsItemPlaceHolder tripsItem;

  protected TripsItemPlaceHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TripsItemPlaceHolder tripsItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tripsItem = tripsItem;
  }
}
