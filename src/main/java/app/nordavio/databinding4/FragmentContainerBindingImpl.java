/*
 * Concrete binding for the container layout: it maps the root and the container view, accepts a
 * RecentSearchViewModel through setVariable or setViewModel, and runs a bind pass whose only
 * effect is to clear dirtyFlags. The container view is found by id and exposed through the base
 * class; nothing here reads the stored view model or writes to a view.
 */
package app.nordavio.databinding4;

import android.view.View;

import app.nordavio.android.BR;
import analytics.flight.IdRes;
import recentsearch.RecentSearchViewModel;

public class FragmentContainerBindingImpl extends FragmentContainerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The container is found by id at index 1; the root sits at index 0.
        sViewsWithIds.put(IdRes.container, 1);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    // 0x1: view model, 0x2: initial bind
    private long dirtyFlags = -1L;

    public FragmentContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: the root and the fragment container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Sets the initial-bind bit so hasPendingBindings reports work until the first
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((RecentSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(RecentSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RecentSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RecentSearchViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and returns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every pending bit so hasPendingBindings returns false; no view is changed.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
