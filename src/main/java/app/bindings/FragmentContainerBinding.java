/*
 * Abstract base for bindings that expose a FragmentContainerView as a public final field and hold
 * a protected view model, passing the observed-field count straight up to ViewDataBinding.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.ui.base.BaseViewModel;

public abstract class FragmentContainerBinding extends ViewDataBinding {

    public final FragmentContainerView container;

    protected BaseViewModel viewModel;

    protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FragmentContainerView container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
