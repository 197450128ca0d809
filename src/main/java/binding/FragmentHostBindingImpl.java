/*
 * Binds a layout made of a root ConstraintLayout and one FragmentContainerView, keeping a view
 * model reference without drawing anything from it. Views are pulled out of the inflated tree into
 * a two-slot array, handed to the parent, and their tags cleared. Changes are tracked in
 * dirtyFlags, where bit 1 means the observed view model changed as a whole and bit 2 means a full
 * rebind; executeBindings only resets them.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import hotel.BindingIds;
import hotel.ViewIds;

import app.ui.base.BaseViewModel;

public class FragmentHostBindingImpl extends FragmentHostBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        // The container is found by view id and put in slot 1; slot 0 holds the root layout.
        viewsWithIds.put(ViewIds.fragmentContainer, 1);
    }

    public FragmentHostBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, includes, viewsWithIds));
    }

    private FragmentHostBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // One local field, id 0, is declared for observation, and it is the only id onFieldChange
        // accepts.
        super(component, root, 1, (FragmentContainerView) bindings[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks the bindings dirty when the whole view model reports a change.
    private boolean onChangeViewModel(BaseViewModel viewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a full rebind replaces any pending bit 1, which it
            // covers anyway.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((BaseViewModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.viewModel != variableId) {
            return false;
        }
        setViewModel((BaseViewModel) variable);
        return true;
    }

    public void setViewModel(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // executeBindings() reads neither viewModel nor the container, so it only resets the bits.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
