/*
 * Binding for the placeholder layout whose root is a LinearLayoutCompat. It has no expressions or
 * variables. It finds the four id-bearing views through viewsIdMap, hands them to the superclass,
 * and runs a bind pass that only clears the dirty flag.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.PlaceHolderContainer;

import ids.ViewIds;

public class PlaceHolderLinearLayoutBinding extends PlaceHolderLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsIdMap;

    static {
        viewsIdMap = new SparseIntArray();
        // Each view id is mapped to its slot in the five-slot array from mapBindings. Slot 0 is
        // the root, and the constructor casts slots 1 to 4 in the order the superclass expects.
        viewsIdMap.put(ViewIds.tvPrice, 1);
        viewsIdMap.put(ViewIds.tvCurrency, 2);
        viewsIdMap.put(ViewIds.loading, 3);
        viewsIdMap.put(ViewIds.divider, 4);
    }
    // views
    @NonNull
    private final LinearLayoutCompat root;

    private long dirtyFlags = -1L;

    public PlaceHolderLinearLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, includes, viewsIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single bit 0x1, the only one this binding uses; no view depends on it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        // The pass only clears the flag, so hasPendingBindings turns false after the first pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private PlaceHolderLinearLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
                , (PlaceHolderContainer) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.view.View) bindings[4]
        );
        this.root = (LinearLayoutCompat) bindings[0];
        this.root.setTag(null);

        setRootTag(root);

        invalidateAll();
    }
}
