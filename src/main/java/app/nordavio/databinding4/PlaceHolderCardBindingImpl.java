/*
 * Binding for a layout rooted at a MaterialCardView with six id'd views and no variables. It maps
 * those views once and hands them to PlaceHolderBinding. Its dirty flag only records whether the
 * first, empty binding pass has run.
 */
package app.nordavio.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import analytics.flight.R;

public class PlaceHolderCardBindingImpl extends PlaceHolderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 6 in this order; slot 0 is the root card.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.placeholderLine, 2);
        sViewsWithIds.put(R.id.bottomLeft, 3);
        sViewsWithIds.put(R.id.topLeft, 4);
        sViewsWithIds.put(R.id.bottomRight, 5);
        sViewsWithIds.put(R.id.topRight, 6);
    }
    @NonNull
    private final MaterialCardView mboundView0;

    public PlaceHolderCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlaceHolderCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the super constructor in its parameter order: 2 placeholderLine, 3
        // bottomLeft, 1 container, 5 bottomRight, 4 topLeft, 6 topRight.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (View) bindings[3]
            , (RelativeLayout) bindings[1]
            , (View) bindings[5]
            , (View) bindings[4]
            , (View) bindings[6]
            );
        // The cast requires the layout's root to be a MaterialCardView.
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run last, after every field is assigned, since it requests a rebind of this
        // binding.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass just clears the flag, and hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
