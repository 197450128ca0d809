/*
 * Binds a frame layout that has no variables. mapBindings fills two slots, the FrameLayout root at
 * 0 and contentView at 1, and the constructor passes them to the base in its parameter order,
 * contentView first.
 */
package lorrerio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import lorrerio.ViewIds;

public class ViewFrameBindingImpl extends ViewFrameBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.contentView, 1);
    }

    private long mDirtyFlags = -1L;

    public ViewFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
                );

        // frameContainer is the root, so its tag is cleared before setRootTag attaches this
        // binding.
        this.frameContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pending rebind; executeBindings resets it to 0 without
            // touching any view.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
