/*
 * Declares the abstract binding for a layout that hosts fragments: the container view is fixed
 * when the subclass constructor passes it in, while the view model field can be replaced later.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.ui.base.BaseViewModel;

/**
 * Holds a fragment container and an BaseViewModel reference, which
 * FragmentHostBindingImpl.setViewModel sets.
 */
public abstract class FragmentHostBinding extends ViewDataBinding {
    public final FragmentContainerView fragmentContainer;
    protected BaseViewModel viewModel;

    protected FragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }
}
