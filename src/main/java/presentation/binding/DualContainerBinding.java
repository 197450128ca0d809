/*
 * Base binding for a layout with two LinearLayout containers; it only stores the two view
 * references that a subclass looks up and passes into the constructor, and exposes them as final
 * fields.
 */
package presentation.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DualContainerBinding extends ViewDataBinding {
  public final LinearLayout leftContainer;

  public final LinearLayout rightContainer;

  protected DualContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftContainer, LinearLayout rightContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
  }
}
