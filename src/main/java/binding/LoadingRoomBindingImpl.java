/*
 * Maps the loading layout's views into an eleven-slot array and hands them to the parent; with no
 * bound values, rebinding does no view work.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hotel.ViewIds;

/**
 * With no variables, bit 1 (full rebind) is the only dirty bit, and executeBindings() only clears it.
 */
public class LoadingRoomBindingImpl extends LoadingRoomBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags;

    static {
        // Slots 1 to 10 are filled by view id; slot 0 is the container, the only view whose tag
        // the constructor clears.
        viewsWithIds.put(ViewIds.rootLayout, 1);
        viewsWithIds.put(ViewIds.seventhRow, 2);
        viewsWithIds.put(ViewIds.fourthRow, 3);
        viewsWithIds.put(ViewIds.firstRow, 4);
        viewsWithIds.put(ViewIds.fifthRow, 5);
        viewsWithIds.put(ViewIds.sixthRow, 6);
        // Slots 7, 8 and 9 come from the ids named divider, detailView and priceView; the
        // constructor passes them on as thirdRow, secondRow and eighthRow.
        viewsWithIds.put(ViewIds.divider, 7);
        viewsWithIds.put(ViewIds.detailView, 8);
        viewsWithIds.put(ViewIds.priceView, 9);
        viewsWithIds.put(ViewIds.ninthRow, 10);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are declared, so field changes never request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    public LoadingRoomBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, includes, viewsWithIds));
    }

    private LoadingRoomBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The parent's order is rows first to ninth, rootLayout, container, so the slots go 4, 8,
        // 7, 3, 5, 6, 2, 9, 10, 1, 0.
        super(component, root, 0, (View) bindings[4], (View) bindings[8], (View) bindings[7], (View) bindings[3], (View) bindings[5], (View) bindings[6], (View) bindings[2], (View) bindings[9], (View) bindings[10], (ConstraintLayout) bindings[1], (LinearLayoutCompat) bindings[0]);
        this.dirtyFlags = -1;
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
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
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
