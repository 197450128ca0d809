package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout inflated as several spacer views. With no variables, a pass only clears the
 * pending flag.
 */
public class ViewArrayBinding extends ViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;

    public ViewArrayBinding(DataBindingComponent component, View[] views) {
        // views must hold at least one view, because views[0] becomes the spacer given to the base
        // class.
        this(component, views, ViewDataBinding.mapBindings(component, views, 1, sIncludes, sViewsWithIds));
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
            // Bit 1 is the only flag. It keeps hasPendingBindings true until the next pass.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so only invalidateAll ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private ViewArrayBinding(DataBindingComponent component, View[] views, Object[] bindings) {
        super(component, views[0], 0, (View) bindings[0]);
        this.spacer.setTag(null);
        setRootTag(views);
        invalidateAll();
    }
}
