/*
 * Declares the data-binding class holding a title text view and its RelativeLayout container, with
 * mTitle storing the title variable for the subclass to bind. It offers no inflate methods.
 */
package app.nordavio.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
  public final AppCompatTextView titleView;

  public final RelativeLayout titleContainer;

  protected String mTitle;

  protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, RelativeLayout titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.titleContainer = titleContainer;
  }
}
