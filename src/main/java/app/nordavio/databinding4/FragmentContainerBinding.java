/*
 * Holds the fragment container view of a container layout and a protected view model slot for a
 * subclass to fill; it declares no inflate method, setter or getter, so the view model is
 * reachable only from subclasses.
 */
package app.nordavio.databinding4;

import android.view.View;

import recentsearch.RecentSearchViewModel;

public abstract class FragmentContainerBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.fragment.app.FragmentContainerView container;
    protected RecentSearchViewModel mViewModel;
    protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.fragment.app.FragmentContainerView container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
