/*
 * Data binding for a layout whose root is a ConstraintLayout holding a FragmentContainerView. The
 * public constructor pulls both views out of the inflated tree with mapBindings, then the private
 * one casts them into fields and schedules a first pass. A single dirty-flag word, read and
 * written under synchronized(this), records pending work. invalidateAll and view-model
 * notifications set bits in it, and executeBindings clears it without writing to any view.
 * setVariable accepts only the viewModel id.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import resources.BindingIds;
import resources.ViewIds;
import app.ui.base.BaseViewModel;

public class ContainerLayoutBinding extends FragmentContainerBinding {

    /**
     * Null because the layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the container view in slot 1 of the bindings array; the private constructor reads
        // slot 0 as the root layout.
        sViewsWithIds.put(ViewIds.container, 1);
    }

    private final ConstraintLayout mainLayout;

    /**
     * Starts with every bit set, so hasPendingBindings is true before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ContainerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 sizes the bindings array: root at index 0 and container at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Only a whole-object notification (_all) sets a dirty bit and returns true; any other field
     * id returns false.
     */
    private boolean onViewModelChanged(BaseViewModel vm, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    // marks all changes and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // Called after the lock is released, so the rebind is not requested while holding this
        // binding's monitor.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, matching the count of 1 passed to the
        // superclass.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((BaseViewModel) object, fieldId);
        }
        return false;
    }

    // binds a variable of the given id to this layout
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (BindingIds.viewModel == variableId) {
            setViewModel((BaseViewModel) variable);
            variableSet = true;
        } else {
            // Any id other than viewModel reports false, so the variable is not consumed here.
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(BaseViewModel viewModel) {
        // Writes the field inherited from FragmentContainerBinding; no dirty bit is set in this
        // method.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After this, hasPendingBindings stays false until invalidateAll or a view-model
            // change sets a bit again.
            mDirtyFlags = 0L;
        }
    }

    private ContainerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FragmentContainerView) bindings[1]);
        mainLayout = (ConstraintLayout) bindings[0];
        mainLayout.setTag(null);
        setRootTag(root);

        // Runs last, so every field is assigned before a rebind is requested.
        invalidateAll();
    }
}
