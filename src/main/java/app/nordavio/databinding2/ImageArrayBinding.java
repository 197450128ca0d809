/*
 * Binds a layout inflated as an array of root views, which holds one image view and no variables,
 * so each binding pass only clears the pending flag.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageArrayBinding extends LayoutBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final AppCompatImageView imageView;
    private long dirtyFlags = -1L;

    public ImageArrayBinding(DataBindingComponent component, View[] views) {
        // mapBindings scans every root view and places the image view in slot 0.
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
            // Bit 1 is the only flag and marks that a pass is pending.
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

    private ImageArrayBinding(DataBindingComponent component, View[] views, Object[] bindings) {
        // views[0] becomes the root for the base class, so the array must hold at least one view;
        // zero observed fields.
        super(component, views[0], 0);
        this.imageView = (AppCompatImageView) bindings[0];
        this.imageView.setTag(null);
        // Tags every root view in the array with this binding.
        setRootTag(views);
        invalidateAll();
    }
}
