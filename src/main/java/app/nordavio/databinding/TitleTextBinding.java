/*
 * Maps the title layout's views without binding any data. The root sits in tagged slot 0, and the
 * header title is found by id at slot 1 and handed to the base class; the dirty flag only goes
 * from full rebind to zero.
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class TitleTextBinding extends TitleBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdsMap;

    /**
     * The constructor's invalidateAll sets this to 0x1, and the first binding pass sets it back to
     * 0.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(ViewIds.headerTitle, 1);
    }

    public TitleTextBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, includes, viewIdsMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Reports every variable id as handled while storing nothing, so setting any variable has
        // no visible effect.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag that invalidateAll set; there is no view to update.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private TitleTextBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, 0, (AppCompatTextView) objects[1]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
