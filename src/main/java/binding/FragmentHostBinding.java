package binding;

import android.view.View;

import androidx.databinding.p_2;
import androidx.fragment.app.FragmentContainerView;

import alrivex.AppViewModel;

/**
 * Holds a fragment container and an AppViewModel reference, which
 * FragmentHostBindingImpl.setViewModel sets.
 */
public abstract class FragmentHostBinding extends p_2 {
    public final FragmentContainerView fragmentContainer;
    protected AppViewModel viewModel;

    protected FragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }
}
