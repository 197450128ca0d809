/*
 * Abstract binding holding a RelativeLayout container and five plain views named by position;
 * PlaceHolderCardBindingImpl fills it, and PlaceHolderListBindingImpl holds six instances as
 * included children.
 */
package app.nordavio.databinding4;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PlaceHolderBinding extends ViewDataBinding {

    @NonNull
    public final View placeholderLine;
    @NonNull
    public final View bottomLeft;
    @NonNull
    public final View bottomRight;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final View topLeft;
    @NonNull
    public final View topRight;

    /**
     * Container comes third, between bottomLeft and bottomRight, so subclasses must pass views in
     * exactly this order; all six are View-compatible, and a swap still compiles.
     */
    protected PlaceHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View placeholderLine, View bottomLeft, RelativeLayout container, View bottomRight,
            View topLeft, View topRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.placeholderLine = placeholderLine;
        this.bottomLeft = bottomLeft;
        this.container = container;
        this.bottomRight = bottomRight;
        this.topLeft = topLeft;
        this.topRight = topRight;
    }
}
