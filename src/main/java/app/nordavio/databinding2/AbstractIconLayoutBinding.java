/*
 * Abstract data-binding class for a layout with an icon image and a relative-layout root. It
 * stores only those two views and declares a protected RetryViewModel slot, with no inflate
 * helpers or setters of its own.
 */
package app.nordavio.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.flight.viewmodel.RetryViewModel;

public abstract class AbstractIconLayoutBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;
    public final RelativeLayout rootLayout;

    protected RetryViewModel viewModel;

    protected AbstractIconLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView iconView, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
    }

}
