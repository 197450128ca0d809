/*
 * Binds a layout whose root is a ConstraintLayout and that has no variables or observed fields, so
 * each binding pass only clears the pending flag.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintBinding extends ConstraintBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout root;
    private long dirtyFlags = -1L;

    public ConstraintBinding(DataBindingComponent component, View view) {
        // mapBindings collects a single view, the root, into slot 0.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; once set, hasPendingBindings stays true until
            // executeBindings clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Returns true for any variable id and ignores obj.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private ConstraintBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange returning false for every field.
        super(component, view, 0);
        this.root = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
